package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.host.NativeAdHostBridge;

public class ViewBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public ViewBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    /**
     * The host bridge travels as an object in slot 0. The receiver can then query it through
     * NativeAdHostBridge.call().
     */
    public View getAdView(NativeAdHostBridge nativeAdHostBridge) {
        ValueSetBuilder builder = ValueSetBuilder.create(1);
        builder.putObject(0, nativeAdHostBridge);
        return this.bridge.call(266013, builder.build(), View.class);
    }
}
