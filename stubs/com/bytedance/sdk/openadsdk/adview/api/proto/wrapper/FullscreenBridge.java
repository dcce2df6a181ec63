package com.bytedance.sdk.openadsdk.adview.api.proto.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code FullscreenBridge}: the interaction callback of a full-screen ad view, on the other side of the given bridge.
 */
public class FullscreenBridge {
    private final Bridge bridge;

    public FullscreenBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
