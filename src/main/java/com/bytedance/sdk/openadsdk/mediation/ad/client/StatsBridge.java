/*
 * Reads ad statistics from a wrapped bridge. Each getter sends an empty value set with its own
 * call code and returns the reply, with no caching, so every call asks the bridge again. A null
 * bridge at construction is replaced by the shared default.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

import java.util.Map;

public class StatsBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public StatsBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public int getErrorCount() {
        // Integer.TYPE is int.class, so the reply is typed as Integer and then unboxed here. If
        // the bridge answers null, as StatsHostBridge does for codes outside its switch,
        // intValue() throws NullPointerException. The other int getters below behave the same way.
        return this.bridge.call(271025, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public Map<String, Integer> getCounters() {
        // The reply is requested as a raw Map and returned as Map<String, Integer> without any
        // check of its entries.
        return this.bridge.call(271034, ValueSetBuilder.create(0).build(), Map.class);
    }

    public int getStatusCode() {
        return this.bridge.call(271021, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getRetryCount() {
        return this.bridge.call(271032, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getLoadCount() {
        return this.bridge.call(271031, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getShowCount() {
        return this.bridge.call(271030, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getClickCount() {
        return this.bridge.call(271024, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getSkipCount() {
        return this.bridge.call(271028, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getCloseCount() {
        return this.bridge.call(271026, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getPlayCount() {
        return this.bridge.call(271029, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getDuration() {
        return this.bridge.call(271023, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getReplayCount() {
        return this.bridge.call(271027, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }

    public int getImpressionCount() {
        return this.bridge.call(271022, ValueSetBuilder.create(0).build(), Integer.TYPE).intValue();
    }
}
