package com.bytedance.sdk.openadsdk.rewardvideo.api.proto.model;

/** Stand-in for the ad SDK's {@code RewardInfoBridge}: the reward facts of a reward video ad (only its type is used). */
public class RewardInfoBridge {
}
