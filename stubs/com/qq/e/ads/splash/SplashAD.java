package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.standin.GdtStandIn;

/**
 * Stand-in for the GDT ad SDK's splash: a fetch answers on the main thread; showing puts the
 * placeholder into the container and reports present and exposure; a click on it reports a click,
 * its close view dismisses it.
 */
public class SplashAD {
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) listener.onNoAD(GdtStandIn.loadError);
            else listener.onADLoaded(System.currentTimeMillis() + fetchDelay);
        });
    }

    public void showAd(ViewGroup container) {
        GdtStandIn.Placeholder view = new GdtStandIn.Placeholder(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        view.closeView.setOnClickListener(v -> {
            container.removeView(view);
            listener.onADDismissed();
        });
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
    }
}
