/*
 * Nothing plays; the reward, play end and close all follow one main-looper turn after show.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATPlacement;

/**
 * Stand-in for the TopOn (AnyThink) SDK's reward video placement: showing starts nothing and reports
 * play start, then on the main thread the reward, play end and close.
 */
public class ATRewardVideoAd extends ATPlacement {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(listener::onRewardedVideoAdLoaded, listener::onRewardedVideoAdFailed);
    }

    public void show(Activity activity) {
        if (filled == null) return;
        listener.onRewardedVideoAdPlayStart(filled);
        post(() -> {
            listener.onReward(filled);
            listener.onRewardedVideoAdPlayEnd(filled);
            listener.onRewardedVideoAdClosed(filled);
        });
    }
}
