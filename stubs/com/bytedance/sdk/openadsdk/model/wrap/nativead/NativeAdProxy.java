package com.bytedance.sdk.openadsdk.model.wrap.nativead;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/** Stand-in for the CSJ SDK's {@code NativeAdProxy}: a native ad on the other side of a bridge. */
public class NativeAdProxy implements TTNativeAd {
    private final Bridge bridge;

    public NativeAdProxy(Bridge bridge) {
        this.bridge = bridge;
    }
}
