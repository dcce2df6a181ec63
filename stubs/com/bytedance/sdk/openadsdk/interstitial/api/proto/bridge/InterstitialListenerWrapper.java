package com.bytedance.sdk.openadsdk.interstitial.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code InterstitialListenerWrapper}: the listener of an interstitial ad, on the other side of the given bridge.
 */
public class InterstitialListenerWrapper {
    private final Bridge bridge;

    public InterstitialListenerWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
