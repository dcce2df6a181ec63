package com.bytedance.sdk.openadsdk.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the CSJ / GroMore SDK stand-in: the ad loader. Each load answers on the main thread with
 * placeholder ads of the CSJ network ("pangle"), or with {@link StandInControl#loadError} when set.
 */
final class StandInAdNative implements TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        this.context = context;
    }

    private StandInAd newAd(StandInAd.Kind kind, AdSlot slot) {
        return new StandInAd(kind, slot, context != null ? context : TTAdSdk.getContext());
    }

    private int count(AdSlot slot) {
        return Math.max(1, slot.getAdCount());
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        main.post(() -> {
            CSJAdError error = StandInControl.loadError;
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count(adSlot); i++) ads.add(newAd(StandInAd.Kind.BANNER_EXPRESS, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        main.post(() -> {
            CSJAdError error = StandInControl.loadError;
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(adSlot); i++) ads.add(newAd(StandInAd.Kind.FEED, adSlot));
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        main.post(() -> {
            CSJAdError error = StandInControl.loadError;
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            StandInAd ad = newAd(StandInAd.Kind.SPLASH, adSlot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            CSJAdError error = StandInControl.loadError;
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            StandInAd ad = newAd(StandInAd.Kind.FULL_SCREEN_VIDEO, adSlot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }
}
