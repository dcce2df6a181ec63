package com.bytedance.sdk.openadsdk.mediation.ad.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code InteractionParamsWrapper}: the interaction parameters of a native ad, on the other side of the given bridge.
 */
public class InteractionParamsWrapper {
    private final Bridge bridge;

    public InteractionParamsWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
