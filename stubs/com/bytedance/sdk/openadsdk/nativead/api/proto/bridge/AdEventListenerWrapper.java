package com.bytedance.sdk.openadsdk.nativead.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code AdEventListenerWrapper}: the ad event listener of a native ad, on the other side of the given bridge.
 */
public class AdEventListenerWrapper {
    private final Bridge bridge;

    public AdEventListenerWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
