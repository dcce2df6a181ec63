package com.bytedance.sdk.openadsdk.nativead.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code InteractionListenerWrapper}: the interaction listener of a native ad, on the other side of the given bridge.
 */
public class InteractionListenerWrapper {
    private final Bridge bridge;

    public InteractionListenerWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
