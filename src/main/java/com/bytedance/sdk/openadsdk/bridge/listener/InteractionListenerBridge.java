/*
 * Passes ad events arriving through the Bridge interface to a TTAdInteractionListener, in the same
 * way as AppDownloadListenerBridge. call stores the call id in the argument array, and
 * dispatchEvent reads it back under -99999987. It receives what AdEventSender sends, with the same
 * id 100101 and the same slot layout.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;

import java.util.Map;
import java.util.function.Function;

public class InteractionListenerBridge implements Bridge, Function {
    private final TTAdInteractionListener listener;

    public InteractionListenerBridge(TTAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatchEvent((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(
            int i,
            ValueSet valueSet,
            Class<T> cls
    ) {
        if (listener == null) return null;

        final SparseArray<Object> params = valueSet != null
                ? valueSet.sparseArray()
                : new SparseArray<>();
        // Adds the call id to the arguments so that dispatchEvent can read it
        BridgeCallHelper.putCallInfo(
                i,
                params,
                -99999987,
                -99999985,
                cls
        );

        final Object result = dispatchEvent(params);
        // Always null, since dispatchEvent has no other return value.
        return result != null ? (T) result : null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public Object dispatchEvent(SparseArray<Object> data) {
        if (listener == null) return null;

        final ValueSet set = ValueSetBuilder.from(data).build();
        // Only id 100101 is handled; any other id returns null without calling the listener.
        switch (set.intValue(-99999987)) {
            case 100101: {
                final int type = set.intValue(0);
                // Slot 0 holds the int type and slot 1 the extra map, in the same order
                // AdEventSender writes them.
                final Map<String, Object> extra = set.objectValue(1, Map.class);
                listener.onAdEvent(type, extra);
                break;
            }
        }

        return null;
    }
}
