package com.bytedance.sdk.openadsdk.standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

/**
 * Part of the CSJ / GroMore SDK stand-in: one loaded ad, of one of four kinds. A view ad's view is a
 * {@link PlaceholderView}: it reports show when it is put on screen, a click when it is clicked, and
 * close when its close view is clicked (through the dislike callback for banner and feed ads). A
 * full-screen ad starts nothing: showing it reports show, then close.
 */
public final class StandInAd implements TTNativeExpressAd, TTFeedAd, CSJSplashAd, TTFullScreenVideoAd {
    public enum Kind { BANNER_EXPRESS, FEED, SPLASH, FULL_SCREEN_VIDEO }

    // Mediation facts first: they hold the network results (and so the network's ad content).
    private final StandInMediationManager mediationManager;
    private final Kind kind;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlaceholderView view;
    private boolean shown;
    private boolean destroyed;
    private ExpressAdInteractionListener expressListener;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private SplashAdListener splashListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;

    StandInAd(Kind kind, AdSlot slot, Context context) {
        this.kind = kind;
        this.context = context;
        this.mediationManager = new StandInMediationManager(slot, kind.name().toLowerCase(), slot.isExpressAd());
    }

    private PlaceholderView placeholder() {
        if (view == null) {
            view = new PlaceholderView(context);
            view.setOnClickListener(v -> clicked());
            view.closeView.setOnClickListener(v -> closed());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    shown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void shown() {
        if (shown || destroyed) return;
        shown = true;
        if (kind == Kind.BANNER_EXPRESS && expressListener != null) expressListener.onAdShow(view, 0);
        if (kind == Kind.FEED && renderListener != null) renderListener.onAdShow();
        if (kind == Kind.SPLASH && splashListener != null) splashListener.onSplashAdShow(this);
    }

    private void clicked() {
        if (destroyed) return;
        if (kind == Kind.BANNER_EXPRESS && expressListener != null) expressListener.onAdClicked(view, 0);
        if (kind == Kind.FEED && renderListener != null) renderListener.onAdClick();
        if (kind == Kind.SPLASH && splashListener != null) splashListener.onSplashAdClick(this);
    }

    private void closed() {
        if (destroyed) return;
        if (kind == Kind.SPLASH) {
            if (splashListener != null) splashListener.onSplashAdClose(this, 1);
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "close", false);
        }
    }

    @Override
    public View getExpressAdView() {
        return placeholder();
    }

    @Override
    public View getAdView() {
        return placeholder();
    }

    @Override
    public View getSplashView() {
        return placeholder();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void render() {
        main.post(() -> {
            if (destroyed) return;
            View v = placeholder();
            float width = mediationManager.material().width;
            float height = mediationManager.material().height;
            if (kind == Kind.BANNER_EXPRESS && expressListener != null) {
                expressListener.onRenderSuccess(v, width, height);
            }
            if (kind == Kind.FEED && renderListener != null) {
                renderListener.onRenderSuccess(v, width, height, mediationManager.isExpress());
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        main.post(() -> {
            if (destroyed || fullScreenListener == null) return;
            fullScreenListener.onAdShow();
            fullScreenListener.onAdClose();
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public StandInMediationManager getMediationManager() {
        return mediationManager;
    }
}
