package com.bytedance.sdk.openadsdk.mediation.manager.api.proto.wrapper;

/** Stand-in for the ad SDK's {@code MediationAdapterResult}: the mediation manager of an express ad (only its type is used). */
public class MediationAdapterResult {
}
