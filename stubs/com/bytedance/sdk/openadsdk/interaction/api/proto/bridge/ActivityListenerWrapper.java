package com.bytedance.sdk.openadsdk.interaction.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code ActivityListenerWrapper}: the activity listener of a native ad, on the other side of the given bridge.
 */
public class ActivityListenerWrapper {
    private final Bridge bridge;

    public ActivityListenerWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
