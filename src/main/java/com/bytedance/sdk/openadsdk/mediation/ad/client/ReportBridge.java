/*
 * Forwards one event report and two state notifications through a wrapped bridge, discarding any
 * result. FeedbackHostBridge builds one of these from the bridge object it receives, and a null
 * bridge falls back to the shared default.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

public class ReportBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public ReportBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void reportEvent(int i, String str) {
        // The two-slot set carries the int in slot 0 and the string in slot 1.
        ValueSetBuilder builder = ValueSetBuilder.create(2);
        builder.putInt(0, i);
        builder.putString(1, str);
        this.bridge.call(268013, builder.build(), Void.class);
    }

    public void notifyResumed() {
        this.bridge.call(268015, ValueSetBuilder.create(0).build(), Void.class);
    }

    public void notifyPaused() {
        this.bridge.call(268014, ValueSetBuilder.create(0).build(), Void.class);
    }
}
