package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/** Stand-in for the GroMore SDK's base of a custom network's reward video loader. */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callAdVideoCache() {
        report("video cached");
    }

    public void callRewardVideoAdShow() {
        report("show");
    }

    public void callRewardVideoAdClick() {
        report("click");
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        report("reward " + item.rewardVerify());
    }

    public void callRewardVideoComplete() {
        report("complete");
    }

    public void callRewardVideoAdClosed() {
        report("close");
    }
}
