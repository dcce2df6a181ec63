/*
 * Packs ad click, show and render results into value sets and sends them through a Bridge under
 * ids 151101 to 151104. Each argument sits in a fixed slot from 0 upward. The receiving bridge
 * reads the same slots, so reordering them here means reordering them there.
 */
package com.bytedance.sdk.openadsdk.bridge.expressad.sender;

import valueset.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

public class ExpressAdInteractionSender {

    private final Bridge bridge;

    public ExpressAdInteractionSender(Bridge sender) {
        // A null bridge is replaced by ValueSetBuilder.DEFAULT_BRIDGE, so the send methods can
        // call it without a null check.
        this.bridge = sender == null ? ValueSetBuilder.DEFAULT_BRIDGE : sender;
    }

    public void adClicked(View view, int type) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(2);
        valueSet.putObject(0, view);
        valueSet.putInt(1, type);
        // Void.class is passed because no result is used, and the callback bridges return null
        // anyway.
        bridge.call(151101, valueSet.build(), Void.class);
    }

    public void adShow(View view, int type) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(2);
        valueSet.putObject(0, view);
        valueSet.putInt(1, type);
        bridge.call(151102, valueSet.build(), Void.class);
    }

    /**
     * Example: renderFail(view, "timeout", 2) puts view, "timeout" and 2 in slots 0, 1 and 2.
     */
    public void renderFail(View view, String message, int code) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(3);
        valueSet.putObject(0, view);
        valueSet.putString(1, message);
        valueSet.putInt(2, code);
        bridge.call(151103, valueSet.build(), Void.class);
    }

    public void renderSuccess(View view, float width, float height) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(3);
        valueSet.putObject(0, view);
        valueSet.putFloat(1, width);
        valueSet.putFloat(2, height);
        bridge.call(151104, valueSet.build(), Void.class);
    }
}
