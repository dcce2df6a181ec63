/*
 * Receives ad click, show, render and dismiss events over the bridge and forwards them to an
 * AdInteractionListener. call tags the incoming payload with its call id and hands it to
 * dispatchEvent, while apply passes an already tagged SparseArray straight there. dispatchEvent
 * switches on the id and reads the arguments from slots 0 to 2. It handles ids 151101 to 151105,
 * the ids that ExpressAdInteractionSender and ExpressAdDismissSender send.
 */
package com.bytedance.sdk.openadsdk.bridge.expressad.callback;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

public class AdInteractionBridge implements Bridge, Function {

    /**
     * May be null; then call and dispatchEvent return null at once and every event is dropped.
     */
    private final TTNativeExpressAd.AdInteractionListener listener;

    public AdInteractionBridge(TTNativeExpressAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException unless given a SparseArray, which must already hold the call
        // id because nothing adds it on this path.
        return dispatchEvent((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet callValue, Class<T> valueType) {
        if (listener == null) {
            return null;
        }

        SparseArray<Object> data;
        // A null payload becomes an empty array, so events with no arguments still get an id and
        // reach dispatchEvent.
        if (callValue != null) {
            data = callValue.sparseArray();
        } else {
            data = new SparseArray<>();
        }
        // stores the call id under the reserved key that dispatchEvent reads
        BridgeCallHelper.putCallInfo(i, data, -99999987, -99999985, valueType);
        Object result = dispatchEvent(data);
        // dispatchEvent returns null on every path, so call yields null for every id, including
        // unknown ones.
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    public Object dispatchEvent(SparseArray<Object> value) {
        if (listener == null) {
            return null;
        }
        ValueSetBuilder data = ValueSetBuilder.from(value);
        ValueSet result = data.build();
        // Example: sender adClicked(view, 3) puts view in slot 0 and 3 in slot 1 and calls with
        // 151101, which is read here and ends in onAdClicked(view, 3).
        int type = result.intValue(-99999987);
        switch(type) {
            case 151101: {
                View clickView = result.objectValue(0, View.class);
                int interactionType = result.intValue(1);
                listener.onAdClicked(clickView, interactionType);
                break;
            }
            case 151102: {
                View clickView = result.objectValue(0, View.class);
                int interactionType = result.intValue(1);
                listener.onAdShow(clickView, interactionType);
                break;
            }
            case 151103: {
                View clickView = result.objectValue(0, View.class);
                String failMessage = result.stringValue(1);
                int failCode = result.intValue(2);
                listener.onRenderFail(clickView, failMessage, failCode);
                break;
            }
            case 151104: {
                View clickView = result.objectValue(0, View.class);
                float renderWidth = result.floatValue(1);
                float renderHeight = result.floatValue(2);
                listener.onRenderSuccess(clickView, renderWidth, renderHeight);
                break;
            }
            // Of the three callback bridges, only this one handles 151105.
            case 151105: {
                listener.onAdDismiss();
                break;
            }
            // Unknown ids are ignored without notifying the listener.
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.EMPTY_VALUE_SET;
    }
}
