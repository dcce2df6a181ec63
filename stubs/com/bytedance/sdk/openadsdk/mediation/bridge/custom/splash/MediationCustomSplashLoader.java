package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

/** Stand-in for the GroMore SDK's base of a custom network's splash loader. */
public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        report("show");
    }

    public void callSplashAdClicked() {
        report("click");
    }

    public void callSplashAdDismiss() {
        report("close");
    }
}
