package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.standin.GdtStandIn;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's interstitial (half screen or full screen): a load answers on the main
 * thread (receive, then render success); showing starts nothing and reports open and exposure;
 * {@link #close} reports close.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private int bidECPM;
    private final UnifiedInterstitialADListener listener;
    private final String token;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        // The activity and the extra map are ignored in this stub.
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) {
                listener.onNoAD(GdtStandIn.loadError);
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        // Nothing is drawn in this stub, and the ad never closes by itself: only close() reports
        // onADClosed. With the SDK, the user dismisses the shown ad.
        showing = true;
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /** The user's click on the ad. */
    public void click() {
        if (showing) listener.onADClicked();
    }

    public void close() {
        if (!showing) return;
        showing = false;
        listener.onADClosed();
    }

    public String getToken() {
        return token;
    }

    public void destroy() {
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
