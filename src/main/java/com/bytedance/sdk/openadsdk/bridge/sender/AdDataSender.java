/*
 * Forwards ad data through a Bridge. Each method packs its arguments into a ValueSet by position
 * and calls the bridge with a fixed action id, and any result is dropped.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.proto.AdDataBridge;

import java.util.List;

public class AdDataSender {
    private final Bridge bridge;

    public AdDataSender(Bridge bridge) {
        // A null bridge is swapped for ValueSetBuilder.DEFAULT_BRIDGE, so the methods call the
        // field without a check of their own.
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendStatus(int resultCode, String reason) {
        ValueSetBuilder args = ValueSetBuilder.create(2);
        args.putInt(0, resultCode);
        args.putString(1, reason);
        bridge.call(143101, args.build(), Void.class);
    }

    public void sendItems(List<AdDataBridge> items) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, items);
        bridge.call(143102, args.build(), Void.class);
    }
}
