package com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge;

/** Stand-in for the ad SDK's {@code MediationDataBridge}: the mediation manager of an interstitial ad (only its type is used). */
public class MediationDataBridge {
}
