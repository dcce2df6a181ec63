package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

/** Stand-in for the GroMore SDK's {@code IMediationManager} (from {@code TTAdSdk.getMediationManager()}). */
public interface IMediationManager {
    void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo);
}
