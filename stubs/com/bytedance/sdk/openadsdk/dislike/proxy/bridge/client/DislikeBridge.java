package com.bytedance.sdk.openadsdk.dislike.proxy.bridge.client;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code DislikeBridge}: the dislike adapter of a mediation ad, on the other side of the given bridge.
 */
public class DislikeBridge {
    private final Bridge bridge;

    public DislikeBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
