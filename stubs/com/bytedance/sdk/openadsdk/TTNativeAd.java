package com.bytedance.sdk.openadsdk;

import android.view.View;

import org.json.JSONObject;

/** Stand-in for the CSJ SDK's {@code TTNativeAd}: a native ad (here only its listeners). */
public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface EasyPlayWidgetListener {
        void onInfo(JSONObject info);

        JSONObject getEstimatedInteractionArea();

        void onCanRenderSuccess(JSONObject info);

        void onCanRenderFail(JSONObject info);

        void onClose();
    }

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isWrapContent);
    }
}
