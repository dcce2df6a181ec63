package com.bytedance.sdk.openadsdk.adview.api.proto.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code InterstitialBridge}: the listener of an interstitial ad view, on the other side of the given bridge.
 */
public class InterstitialBridge {
    private final Bridge bridge;

    public InterstitialBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
