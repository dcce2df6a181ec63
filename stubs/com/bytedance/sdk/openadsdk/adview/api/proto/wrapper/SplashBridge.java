package com.bytedance.sdk.openadsdk.adview.api.proto.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code SplashBridge}: the interaction listener of a splash ad, on the other side of the given bridge.
 */
public class SplashBridge {
    private final Bridge bridge;

    public SplashBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
