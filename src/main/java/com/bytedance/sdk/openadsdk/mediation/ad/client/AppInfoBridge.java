/*
 * Reads four app-level strings through a wrapped bridge. Each getter sends an empty value set with
 * its own call code and asks for a String reply, with nothing cached, so every call asks the
 * bridge again. A null bridge at construction is replaced by the shared default.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

public class AppInfoBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public AppInfoBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public String getAppName() {
        return this.bridge.call(267001, ValueSetBuilder.create(0).build(), String.class);
    }

    public String getVersionName() {
        return this.bridge.call(267004, ValueSetBuilder.create(0).build(), String.class);
    }

    public String getPackageName() {
        return this.bridge.call(267003, ValueSetBuilder.create(0).build(), String.class);
    }

    public String getAppId() {
        return this.bridge.call(267002, ValueSetBuilder.create(0).build(), String.class);
    }
}
