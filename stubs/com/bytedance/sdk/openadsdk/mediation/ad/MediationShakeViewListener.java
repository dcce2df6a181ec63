package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the GroMore SDK's {@code MediationShakeViewListener} (only its type is used). */
public interface MediationShakeViewListener {
}
