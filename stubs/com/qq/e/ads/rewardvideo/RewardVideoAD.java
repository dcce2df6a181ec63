package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.standin.GdtStandIn;

import java.util.Collections;

/**
 * Stand-in for the GDT ad SDK's reward video: a load answers on the main thread; showing (once
 * loaded) starts nothing and reports show and exposure, then on the main thread the reward, the
 * video's end and close.
 */
public class RewardVideoAD {
    private final String posId;
    private int bidECPM;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        // The context, volumeOn and token are ignored in this stub. In the SDK, volumeOn decides
        // whether the video plays with sound.
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) {
                listener.onError(GdtStandIn.loadError);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        // The activity is ignored and no video plays in this stub; the reward always follows on
        // the main thread without any watching.
        if (!loaded) return;
        listener.onADShow();
        listener.onADExpose();
        GdtStandIn.post(() -> {
            // In this stub, transId is this object's hash code. In the SDK, it is a transaction id
            // that a server-side reward check can use.
            listener.onReward(Collections.singletonMap("transId", (Object) String.valueOf(hashCode())));
            listener.onVideoComplete();
            listener.onADClose();
        });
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
