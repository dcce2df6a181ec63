/*
 * Unlike the SDK, getNativeAd here never uses the ad up.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATPlacement;

/** Stand-in for the TopOn (AnyThink) SDK's native placement loader. */
public class ATNative extends ATPlacement {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        request(listener::onNativeAdLoaded, listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        return filled == null ? null : new NativeAd(filled);
    }
}
