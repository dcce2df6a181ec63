/*
 * Wraps a bridge and sends it one argument-free action call, discarding the result; a null bridge
 * at construction is replaced by the shared default.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

public class ActionBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public ActionBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void notifyAction() {
        this.bridge.call(270012, ValueSetBuilder.create(0).build(), Void.class);
    }
}
