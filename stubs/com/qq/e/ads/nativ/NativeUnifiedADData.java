package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's self-render ad data: the texts the app lays out itself, and the
 * exposure and click that the app's view reports through {@link #onExposed} and {@link #onClicked}.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT AD " + posId;
    }

    public String getDesc() {
        return "GDT self-render ad";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void onExposed() {
        if (listener != null) listener.onADExposed();
    }

    public void onClicked() {
        if (listener != null) listener.onADClicked();
    }

    public void resume() {
    }

    public void destroy() {
    }
}
