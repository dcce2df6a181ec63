package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's load manager: each load answers on the main thread with the
 * scene's number of stand-in ads, or with {@link KsAdSDK#loadError}.
 */
public final class KsLoadManager {
    KsLoadManager() {
    }

    private static <T> List<T> ads(KsScene scene) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            @SuppressWarnings("unchecked") T ad = (T) new KsStandInAd(scene.posId);
            list.add(ad);
        }
        return list;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        // No network request is made in this stub: the answer is posted to the main thread,
        // KsAdSDK.loadError alone decides failure, and otherwise exactly scene.adNum ads come
        // back.
        KsAdSDK.MAIN.post(() -> {
            Integer error = KsAdSDK.loadError;
            if (error != null) listener.onError(error, "no ad");
            else listener.onFeedAdLoad(ads(scene));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            Integer error = KsAdSDK.loadError;
            if (error != null) {
                listener.onError(error, "no ad");
                return;
            }
            List<KsFullScreenVideoAd> ads = ads(scene);
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            Integer error = KsAdSDK.loadError;
            if (error != null) listener.onError(error, "no ad");
            else listener.onInterstitialAdLoad(ads(scene));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            Integer error = KsAdSDK.loadError;
            if (error != null) listener.onError(error, "no ad");
            else listener.onRewardVideoAdLoad(ads(scene));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            Integer error = KsAdSDK.loadError;
            if (error != null) listener.onError(error, "no ad");
            else listener.onNativeAdLoad(ads(scene));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
