package com.bytedance.sdk.openadsdk.rewardvideo.api.proto.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code RewardAdEventWrapper}: the ad event listener of a reward video ad, on the other side of the given bridge.
 */
public class RewardAdEventWrapper {
    private final Bridge bridge;

    public RewardAdEventWrapper(Bridge bridge) {
        this.bridge = bridge;
    }
}
