package com.bytedance.sdk.openadsdk.dislike.api.proto.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code DislikeBridge}: the dislike callback of an express ad, on the other side of the given bridge.
 */
public class DislikeBridge {
    private final Bridge bridge;

    public DislikeBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
