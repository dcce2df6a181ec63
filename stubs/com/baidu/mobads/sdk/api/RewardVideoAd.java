package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for Baidu Mobads' reward video: a load answers on the main thread; showing starts nothing
 * and reports show, then on the main thread the reward, the end of play and close.
 */
public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(adPlaceId);
    }

    public void load() {
        BaiduStandIn.answerLoad(error -> listener.onAdFailed(error), () -> listener.onAdLoaded());
    }

    public void show() {
        listener.onAdShow();
        BaiduStandIn.post(() -> {
            listener.onRewardVerify(true);
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdSkip(float playProgress);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onRewardVerify(boolean verified);
    }
}
