package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.standin.GdtStandIn;

/**
 * Stand-in for the GDT ad SDK's splash: a fetch answers on the main thread; showing (once fetched)
 * puts the placeholder into the container and reports present and exposure; a click on it reports a click,
 * its close view dismisses it.
 */
public class SplashAD {
    private final String posId;
    private int bidECPM;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
        // In this stub, fetchDelay only shifts the expiry time passed to onADLoaded. In the SDK,
        // it is the fetch timeout.
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) listener.onNoAD(GdtStandIn.loadError);
            else {
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + fetchDelay);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) return;
        // No countdown runs in this stub: onADTick never fires, and the ad stays until its close
        // view is clicked. The SDK's splash counts down and dismisses by itself.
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

    /** The eCPM of the loaded ad (cents), computed from its position id. */
    public int getECPM() {
        return Math.abs(String.valueOf(posId).hashCode()) % 1000 + 1;
    }

    /** The price that won the bid for this ad. */
    public void setBidECPM(int price) {
        bidECPM = price;
    }

    public int getBidECPM() {
        return bidECPM;
    }
}
