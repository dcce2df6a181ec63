package com.bytedance.sdk.openadsdk.widget.proxy.bridge.client;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Stand-in for the ad SDK's {@code BaseViewBridge}: the base of the client-side view bridges, on the other side of the given bridge.
 */
public class BaseViewBridge {
    private final Bridge bridge;

    public BaseViewBridge(Bridge bridge) {
        this.bridge = bridge;
    }
}
