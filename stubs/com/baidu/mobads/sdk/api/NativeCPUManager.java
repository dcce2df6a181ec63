package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for Baidu Mobads' content-feed manager: a page load answers on the main thread with
 * {@link #ITEMS_PER_PAGE} items of that page (every third one an ad when ads are asked for), or
 * fails with {@link BaiduStandIn#loadError}.
 */
public class NativeCPUManager {
    public static final int ITEMS_PER_PAGE = 3;
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public CPUAdRequest getRequestParameter() {
        return request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    /**
     * The stored timeout is not applied, and each page is built locally with min(3, pageSize)
     * items (pageSize 10 gives 3); the real SDK fetches the page over the network.
     */
    public void loadAd(int page, int pageSize, boolean isShowAd) {
        BaiduStandIn.answerLoad(error -> listener.onAdError(error, -1), () -> {
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < Math.min(ITEMS_PER_PAGE, pageSize); i++) {
                boolean ad = isShowAd && i % 3 == 2;
                String title = (ad ? "BAIDU AD " : "Baidu content ") + appId + " " + page + "-" + i;
                items.add(new IBasicCPUData() {
                    @Override
                    public String getType() {
                        return ad ? "ad" : "news";
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }
                });
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }
}
