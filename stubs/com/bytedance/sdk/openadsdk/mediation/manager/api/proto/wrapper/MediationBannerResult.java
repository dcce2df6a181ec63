package com.bytedance.sdk.openadsdk.mediation.manager.api.proto.wrapper;

/** Stand-in for the ad SDK's {@code MediationBannerResult}: the mediation manager of a banner ad (only its type is used). */
public class MediationBannerResult {
}
