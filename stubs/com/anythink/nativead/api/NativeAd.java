package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInView;

/**
 * Stand-in for the TopOn (AnyThink) SDK's filled native ad: rendering puts its creative (or the
 * app's view) into the container; once on screen it reports an impression, a click on it a click,
 * and its close view the close button.
 */
public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * An app's own view gets no impression or click reporting here.
     */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        container.removeAllViews();
        if (selfRenderView != null) {
            container.addView(selfRenderView);
            return;
        }
        ATStandInView view = new ATStandInView(container.getContext());
        view.onShown = () -> { if (eventListener != null) eventListener.onAdImpressed(container, info); };
        view.setOnClickListener(v -> { if (eventListener != null) eventListener.onAdClicked(container, info); });
        view.closeView.setOnClickListener(v -> { if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(container, info); });
        container.addView(view);
    }

    /**
     * Binds nothing here, whereas the SDK's prepare registers the given views for clicks.
     */
    public void prepare(ATNativeAdView container, Object prepareInfo) {
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
