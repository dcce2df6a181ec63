package com.bytedance.msdk.common.listener;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore mediation SDK's {@code MediationAdListener}. */
public interface MediationAdListener {
    void onAdEvent(int event);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdCompleted();

    void onAdError(AdError error);
}
