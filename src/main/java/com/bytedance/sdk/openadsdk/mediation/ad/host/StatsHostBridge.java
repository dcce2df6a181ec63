/*
 * Serves ad statistics in answer to bridge calls. A subclass supplies the numbers through the
 * abstract getters, and call() picks one getter per call code, boxing int results to Integer
 * before the unchecked cast to T. Nothing is computed or cached here apart from the empty value
 * set that values() builds on first use and then reuses. The incoming value set and requested
 * class are ignored.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.host;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public abstract class StatsHostBridge implements Bridge {
    private ValueSet valueSet;

    public abstract int getErrorCount();

    public abstract int getViewCount();

    public abstract int getLoadCount();

    public abstract int getRetryCount();

    public abstract int getFailCount();

    public abstract int getSkipCount();

    public abstract int getClickCount();

    public abstract int getCloseCount();

    public abstract int getPlayCount();

    public abstract int getReplayCount();

    public abstract Map<String, Integer> getCounters();

    public abstract int getDuration();

    public abstract int getImpressionCount();

    public abstract int getCompleteCount();

    @Override
    public ValueSet values() {
        ValueSet valueSet = this.valueSet;
        if (valueSet != null) {
            return valueSet;
        }
        ValueSet built = buildValueSet();
        this.valueSet = built;
        return built;
    }

    private ValueSet buildValueSet() {
        return ValueSetBuilder.create().build();
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // Codes 271021 to 271033 each map to one int getter, and 271034 maps to the counters map.
        // Any other code returns null. A caller that unboxes the reply, as StatsBridge does, turns
        // that null into a NullPointerException.
        switch (i) {
            case 271021:
                return (T) Integer.class.cast(getLoadCount());
            case 271022:
                return (T) Integer.class.cast(getCompleteCount());
            case 271023:
                return (T) Integer.class.cast(getDuration());
            case 271024:
                return (T) Integer.class.cast(getClickCount());
            case 271025:
                return (T) Integer.class.cast(getErrorCount());
            case 271026:
                return (T) Integer.class.cast(getPlayCount());
            case 271027:
                return (T) Integer.class.cast(getImpressionCount());
            case 271028:
                return (T) Integer.class.cast(getCloseCount());
            case 271029:
                return (T) Integer.class.cast(getReplayCount());
            case 271030:
                return (T) Integer.class.cast(getSkipCount());
            case 271031:
                return (T) Integer.class.cast(getFailCount());
            case 271032:
                return (T) Integer.class.cast(getRetryCount());
            case 271033:
                return (T) Integer.class.cast(getViewCount());
            case 271034:
                // The map is handed back exactly as the subclass returns it; this method makes no
                // copy.
                return (T) getCounters();
            default:
                return null;
        }
    }
}
