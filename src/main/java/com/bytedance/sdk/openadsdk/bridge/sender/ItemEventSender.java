/*
 * Reports a status pair and a list of MediaBridge items through a Bridge, under action ids 172101
 * and 172102. Each method fills positional slots and discards the Void result.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.proto.MediaBridge;

import java.util.List;

public class ItemEventSender {
    private final Bridge bridge;

    public ItemEventSender(Bridge bridge) {
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendStatus(int resultCode, String reason) {
        ValueSetBuilder args = ValueSetBuilder.create(2);
        args.putInt(0, resultCode);
        args.putString(1, reason);
        bridge.call(172101, args.build(), Void.class);
    }

    public void sendBatch(List<MediaBridge> items) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        // The list is passed as one object in slot 0, with no per-item calls and no copy made
        // here.
        args.putObject(0, items);
        bridge.call(172102, args.build(), Void.class);
    }
}
