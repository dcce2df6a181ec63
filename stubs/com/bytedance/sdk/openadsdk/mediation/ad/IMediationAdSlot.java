package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the GroMore SDK's read side of a request's mediation options. */
public interface IMediationAdSlot {
    boolean isMuted();
}
