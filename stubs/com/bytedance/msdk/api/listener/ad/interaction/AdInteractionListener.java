package com.bytedance.msdk.api.listener.ad.interaction;

import android.view.View;

/** Stand-in for the GroMore mediation SDK's interaction listener of a bridge-backed ad. */
public interface AdInteractionListener {
    void onAdClicked(View view);

    void onAdShown(View view);

    void onAdClosed();
}
