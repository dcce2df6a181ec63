package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the CSJ SDK's {@code TTFeedAd}: a feed ad. An express one renders after
 * {@link #render()} and reports show and click through its render listener.
 */
public interface TTFeedAd extends TTClientBidding {
    View getAdView();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    void destroy();

    MediationNativeManager getMediationManager();
}
