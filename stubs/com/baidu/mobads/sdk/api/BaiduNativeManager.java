package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for Baidu Mobads' native ad manager: an express load answers on the main thread. */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        // Ignores the parameters and, unlike the real SDK's network request, always yields one ad
        // unless loadError is set.
        BaiduStandIn.answerLoad(error -> listener.onNativeFail(-1, error, null), () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId))));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
