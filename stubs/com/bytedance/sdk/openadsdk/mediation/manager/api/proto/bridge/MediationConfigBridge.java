package com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge;

/** Stand-in for the ad SDK's {@code MediationConfigBridge}: the mediation manager of a full-screen ad (only its type is used). */
public class MediationConfigBridge {
}
