package com.bytedance.sdk.openadsdk.interstitial.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code InterstitialCallbackWrapper}: the callback of an interstitial ad, on the other side of the given bridge.
 */
public class InterstitialCallbackWrapper {
    private final Bridge bridge;

    public InterstitialCallbackWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
