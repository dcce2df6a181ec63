package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

/** Stand-in for the GroMore SDK's base of a custom network's interstitial loader. */
public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callInterstitialShow() {
        report("show");
    }

    public void callInterstitialAdOpened() {
        report("open");
    }

    public void callInterstitialAdClick() {
        report("click");
    }

    public void callInterstitialAdLeftApplication() {
        report("left application");
    }

    public void callInterstitialClosed() {
        report("close");
    }
}
