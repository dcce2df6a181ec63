package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.standin.GdtStandIn;

/**
 * Stand-in for the GDT ad SDK's banner view: a load answers on the main thread; once on screen it
 * reports exposure, a click reports a click and its close view reports close.
 */
public class UnifiedBannerView extends GdtStandIn.Placeholder {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        // The position id is ignored in this stub, while the GDT SDK loads the banner for it.
        super(GdtStandIn.contextOr(activity));
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        closeView.setOnClickListener(v -> listener.onADClosed());
    }

    public void loadAD() {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) listener.onNoAD(GdtStandIn.loadError);
            else listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    public void destroy() {
    }
}
