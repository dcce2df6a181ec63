/*
 * Sends four kinds of call through one Bridge: a status pair, a FullScreenBridge delta, a
 * FullScreenBridge snapshot and a request with no arguments. Each call builds a ValueSet sized to
 * its argument count and uses its own action id, and no result is used.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.proto.FullScreenBridge;

public class DrawEventSender {
    private final Bridge bridge;

    public DrawEventSender(Bridge bridge) {
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendStatus(int resultCode, String reason) {
        ValueSetBuilder args = ValueSetBuilder.create(2);
        args.putInt(0, resultCode);
        args.putString(1, reason);
        bridge.call(132101, args.build(), Void.class);
    }

    public void sendDelta(FullScreenBridge data) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, data);
        // The delta uses 132103 and the snapshot uses 132102, so the ids do not follow the order
        // of the methods; pair each method with its id, not with its position.
        bridge.call(132103, args.build(), Void.class);
    }

    public void sendSnapshot(FullScreenBridge data) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, data);
        bridge.call(132102, args.build(), Void.class);
    }

    public void sendRequest() {
        // create(0) still builds a ValueSet, so the request carries nothing but its action id.
        ValueSetBuilder args = ValueSetBuilder.create(0);
        bridge.call(132104, args.build(), Void.class);
    }
}
