/*
 * Adapts a Bridge to the Function-over-SparseArray form that the proxies call, and exposes the
 * bridge's stored values as a SparseArray. toFunction picks the wrapper, applyFunction forwards
 * each keyed call, and get merges the bridge's values with the inherited parameters.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

public class BridgeCaller extends ProtoParams {

    private final Bridge bridge;

    public BridgeCaller(Bridge bridge) {
        // A null bridge is replaced by ValueSetBuilder.DEFAULT_BRIDGE, so no method here needs a
        // null check.
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    /**
     * Returns a Function argument unchanged, though the generic cast is unchecked. A Bridge is
     * wrapped in a new BridgeCaller, and null or any other type yields null.
     */
    public static Function<SparseArray<Object>, Object> toFunction(Object bridge) {
        if (bridge instanceof Function) {
            return (Function<SparseArray<Object>, Object>) bridge;
        } else if (bridge instanceof Bridge) {
            return new BridgeCaller((Bridge) bridge);
        } else {
            return null;
        }
    }

    @Override
    public <T> T applyFunction(int key, SparseArray<Object> params, Class<T> type) {
        // Turns the SparseArray into a ValueSet with ValueSetBuilder and passes the same key and
        // type on to bridge.call.
        ValueSetBuilder reader = ValueSetBuilder.from(params);
        return bridge.call(key, reader.build(), type);
    }

    @Override
    public SparseArray<Object> get() {
        // super.get() is used only when the bridge has no values. A null sparseArray is replaced
        // by an empty one, so appendProto2Params always has a target to write into.
        if (bridge.values() != null) {
            SparseArray<Object> out = bridge.values().<Object>sparseArray();
            if (out == null) out = new SparseArray<>();
            appendProto2Params(out);
            return out;
        }
        return super.get();
    }
}
