package com.bytedance.sdk.openadsdk.video.api.proto.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code VideoBridge}: the video listener of a draw/feed video ad, on the other side of the given bridge.
 */
public class VideoBridge {
    private final Bridge bridge;

    public VideoBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
