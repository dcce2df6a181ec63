package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.standin.GdtStandIn;

/**
 * Stand-in for the GDT ad SDK's native express ad view: render answers on the main thread; on
 * screen it reports exposure, a click reports a click and its close view reports close.
 */
public class NativeExpressADView extends GdtStandIn.Placeholder {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
        closeView.setOnClickListener(v -> listener.onADClosed(this));
    }

    public void render() {
        // Always succeeds in this stub, with no creative laid out, so onRenderFail never fires.
        GdtStandIn.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public void destroy() {
    }
}
