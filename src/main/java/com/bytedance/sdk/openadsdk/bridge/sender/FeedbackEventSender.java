/*
 * Sends status, update, notice and reset calls through one Bridge. The update and notice calls
 * carry an InterstitialBridge in slot 0, and the reset call carries no arguments. Each call uses a
 * distinct action id from 124101 to 124104 and ignores the Void result.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.proto.InterstitialBridge;

public class FeedbackEventSender {
    private final Bridge bridge;

    public FeedbackEventSender(Bridge bridge) {
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendStatus(int resultCode, String reason) {
        ValueSetBuilder args = ValueSetBuilder.create(2);
        args.putInt(0, resultCode);
        args.putString(1, reason);
        bridge.call(124101, args.build(), Void.class);
    }

    public void sendUpdate(InterstitialBridge data) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, data);
        // The update uses 124103 and the notice uses 124102, the reverse of the order in which the
        // methods appear.
        bridge.call(124103, args.build(), Void.class);
    }

    public void sendNotice(InterstitialBridge data) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, data);
        bridge.call(124102, args.build(), Void.class);
    }

    public void sendReset() {
        ValueSetBuilder args = ValueSetBuilder.create(0);
        // An empty ValueSet is still built and passed, so the reset reaches the bridge as its
        // action id alone.
        bridge.call(124104, args.build(), Void.class);
    }
}
