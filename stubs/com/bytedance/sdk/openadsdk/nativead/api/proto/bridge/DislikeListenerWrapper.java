package com.bytedance.sdk.openadsdk.nativead.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code DislikeListenerWrapper}: the dislike listener of a native ad, on the other side of the given bridge.
 */
public class DislikeListenerWrapper {
    private final Bridge bridge;

    public DislikeListenerWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
