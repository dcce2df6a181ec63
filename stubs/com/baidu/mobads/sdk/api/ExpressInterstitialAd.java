package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Baidu Mobads' express interstitial: a load answers on the main thread; showing starts
 * nothing and reports exposure, then on the main thread close.
 */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK takes this level from the ad the server returned, but this stub works it out
     * from the ad place id alone, so one id always gives the same level.
     */
    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(adPlaceId);
    }

    public void load() {
        BaiduStandIn.answerLoad(error -> listener.onAdFailed(-1, error), () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        listener.onADExposed();
        BaiduStandIn.post(listener::onAdClose);
    }
}
