package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Baidu Mobads' native express ad: render answers on the main thread; its view reports
 * exposure on screen and a click when clicked (its close view removes it).
 */
public class ExpressResponse {
    private final String adPlaceId;
    private final BaiduStandIn.Placeholder view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
        view = new BaiduStandIn.Placeholder(context, () -> { if (listener != null) listener.onAdExposed(); });
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        view.closeView.setOnClickListener(v -> {
            if (v.getParent() != null && view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
        });
    }

    /**
     * Computed from the ad place id here, so it is fixed per place; the real SDK takes it from the
     * ad response.
     */
    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(adPlaceId);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        BaiduStandIn.post(() -> { if (listener != null) listener.onAdRenderSuccess(view, 0f, 0f); });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
