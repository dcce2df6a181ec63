package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for Baidu Mobads' splash: a load answers on the main thread; showing puts the placeholder
 * into the container, which reports present and exposure on screen, a click when clicked, and
 * dismissal from its close view.
 */
public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(adPlaceId);
    }

    public void load() {
        BaiduStandIn.answerLoad(error -> listener.onAdFailed(error), () -> listener.onADLoaded());
    }

    public void show(ViewGroup container) {
        BaiduStandIn.Placeholder view = new BaiduStandIn.Placeholder(container.getContext(), () -> {
            listener.onAdPresent();
            listener.onAdExposed();
        });
        view.setOnClickListener(v -> listener.onAdClick());
        view.closeView.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdDismissed();
        });
        container.addView(view);
    }

    /**
     * Does nothing in this stub, unlike the Baidu SDK, where destroy releases the splash ad and
     * its resources.
     */
    public void destroy() {
    }
}
