package com.bytedance.msdk.api.ad.custom.listener;

/** Stand-in for the GroMore mediation SDK's interaction listener of a custom ad. */
public interface AdInteractionListener {
    void onRewardVerify();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onAdClose();
}
