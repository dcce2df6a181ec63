package com.bytedance.sdk.openadsdk.rewardvideo.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code RewardCallbackWrapper}: the callback of a reward video ad, on the other side of the given bridge.
 */
public class RewardCallbackWrapper {
    private final Bridge bridge;

    public RewardCallbackWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
