package com.bytedance.sdk.openadsdk.fullscreen.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code FullScreenCallbackWrapper}: the callback of a full-screen video ad, on the other side of the given bridge.
 */
public class FullScreenCallbackWrapper {
    private final Bridge bridge;

    public FullScreenCallbackWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
