package com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge;

/** Stand-in for the ad SDK's {@code MediationManagerBridge}: the mediation manager of a native ad (only its type is used). */
public class MediationManagerBridge {
}
