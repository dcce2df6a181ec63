package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.standin.GdtStandIn;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT ad SDK's self-render ad loader: a load answers on the main thread. */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) {
                listener.onNoAD(GdtStandIn.loadError);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            // Always exactly count items in this stub, with fixed texts and no request made.
            for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
            listener.onADLoaded(ads);
        });
    }
}
