package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Part of the Kuaishou ad SDK stand-in: one ad of the Kuaishou network, whichever kind was asked
 * for. A native ad reports show once its registered container is on screen and a click from its
 * registered views. Its eCPM is computed from the position id. A feed ad's view reads "KS AD": on screen it
 * reports show, a click reports a click and its close view reports dislike. A full-screen,
 * interstitial or reward ad starts nothing: showing reports show (and a reward ad its reward), then
 * on the main thread close.
 */
final class KsStandInAd implements KsFeedAd, KsFullScreenVideoAd, KsInterstitialAd, KsRewardVideoAd, KsNativeAd {
    private final long posId;
    private KsFeedAd.AdInteractionListener feedListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private RewardAdInteractionListener rewardListener;

    KsStandInAd(long posId) {
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        // The Kuaishou SDK reports the ad's bid price, but this stub derives it from the position
        // id: posId 12345 gives 345 + 1 = 346.
        return (int) (posId % 1000) + 1;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (feedListener != null) feedListener.onAdShow();
            }
        };
        TextView label = new TextView(context);
        label.setText("KS AD");
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTag("close");
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> { if (feedListener != null) feedListener.onAdClicked(); });
        close.setOnClickListener(v -> { if (feedListener != null) feedListener.onDislikeClicked(); });
        return view;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // No video plays in this stub, and the activity and config are ignored, whereas the SDK
        // opens its own full-screen player. Start fires now; end and dismiss follow on the main
        // thread.
        fullScreenListener.onVideoPlayStart();
        KsAdSDK.MAIN.post(() -> {
            fullScreenListener.onVideoPlayEnd();
            fullScreenListener.onPageDismiss();
        });
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Nothing is displayed in this stub, and the ad closes by itself on the main thread. The
        // SDK instead shows an ad that the user dismisses.
        interstitialListener.onAdShow();
        KsAdSDK.MAIN.post(() -> {
            interstitialListener.onAdClosed();
            interstitialListener.onPageDismiss();
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // No video plays in this stub, and onRewardVerify always fires without any watching. The
        // SDK grants the reward only after playback meets its rule.
        rewardListener.onVideoPlayStart();
        KsAdSDK.MAIN.post(() -> {
            rewardListener.onRewardVerify();
            rewardListener.onVideoPlayEnd();
            rewardListener.onPageDismiss();
        });
    }

    @Override
    public String getAdDescription() {
        return "KS AD " + posId;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
        for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(KsStandInAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
