package com.bytedance.sdk.openadsdk.standin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

/** Part of the CSJ / GroMore SDK stand-in: the ad manager and mediation manager behind {@code TTAdSdk}. */
public final class StandInAdManager implements TTAdManager, IMediationManager {
    private volatile MediationConfigUserInfoForSegment userInfoForSegment;

    @Override
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }

    @Override
    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
        userInfoForSegment = userInfo;
    }

    public MediationConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfoForSegment;
    }
}
