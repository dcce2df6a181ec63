package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.standin.GdtStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT ad SDK's native express ad loader: a load answers on the main thread. */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        // The size and position id are ignored in this stub, while the SDK requests ads of that
        // size for that position.
        this.context = GdtStandIn.contextOr(context);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        GdtStandIn.post(() -> {
            if (GdtStandIn.loadError != null) {
                listener.onNoAD(GdtStandIn.loadError);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            // Always exactly count views in this stub, each with the fixed placeholder creative
            // and no request made.
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
