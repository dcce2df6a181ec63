/*
 * Showing displays nothing and no video callback ever fires; click and close are test triggers
 * that the SDK lacks.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATPlacement;

/**
 * Stand-in for the TopOn (AnyThink) SDK's interstitial placement: showing starts nothing and reports
 * show; {@link #click} is the user's click and {@link #close} the user's close.
 */
public class ATInterstitial extends ATPlacement {
    private ATInterstitialListener listener;
    private boolean showing;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(listener::onInterstitialAdLoaded, listener::onInterstitialAdLoadFail);
    }

    public void show(Activity activity) {
        if (filled == null) return;
        showing = true;
        listener.onInterstitialAdShow(filled);
    }

    public void click() {
        if (showing) listener.onInterstitialAdClicked(filled);
    }

    public void close() {
        if (!showing) return;
        showing = false;
        listener.onInterstitialAdClose(filled);
    }
}
