/*
 * The timeout and default config are ignored, so a load never times out, and onAdLoaded is always
 * given false.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.ATStandInView;

/**
 * Stand-in for the TopOn (AnyThink) SDK's splash placement: showing puts the creative into the
 * container; on screen it reports show, a click a click, and its close view dismissal.
 */
public class ATSplashAd extends ATPlacement {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout, String defaultConfig) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (filled == null) return;
        ATStandInView view = new ATStandInView(container.getContext());
        view.onShown = () -> listener.onAdShow(filled);
        view.setOnClickListener(v -> listener.onAdClick(filled));
        view.closeView.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdDismiss(filled, new ATSplashAdExtraInfo());
        });
        container.addView(view);
    }
}
