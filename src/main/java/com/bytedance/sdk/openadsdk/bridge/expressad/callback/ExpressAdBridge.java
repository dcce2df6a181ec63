/*
 * Forwards ad click, show and render events from the bridge to an ExpressAdInteractionListener.
 * call tags the incoming payload with its call id and passes it to dispatchEvent, while apply
 * hands over an already tagged SparseArray directly. dispatchEvent switches on that id and reads
 * the arguments from slots 0 to 2. It covers the four ids ExpressAdInteractionSender sends, but
 * not the dismiss id 151105.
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

public class ExpressAdBridge implements Bridge, Function {

    /**
     * Null disables the bridge: call and dispatchEvent return null before reading the payload.
     */
    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    /**
     * Assigned the empty value set once in the constructor and returned by values.
     */
    private final ValueSet valueSet;

    public ExpressAdBridge(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException for anything but a SparseArray; no call id is added on this
        // path.
        return dispatchEvent((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet callValue, Class<T> valueType) {
        if (listener == null) {
            return null;
        }

        SparseArray<Object> data;
        // A missing payload is replaced by an empty array, so the id can still be stored and
        // dispatched.
        if (callValue != null) {
            data = callValue.sparseArray();
        } else {
            data = new SparseArray<>();
        }
        // stores the call id under the reserved key that dispatchEvent reads
        BridgeCallHelper.putCallInfo(i, data, -99999987, -99999985, valueType);
        Object result = dispatchEvent(data);
        // dispatchEvent returns null on every path, so this always ends with null.
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    public Object dispatchEvent(SparseArray<Object> value) {
        if (listener == null) {
            return null;
        }
        ValueSetBuilder result = ValueSetBuilder.from(value);
        ValueSet data = result.build();
        // Example: renderSuccess(view, 320f, 50f) on the sender fills slots 0 to 2 and calls with
        // 151104, leading to onRenderSuccess(view, 320.0, 50.0).
        int type = data.intValue(-99999987);
        switch(type) {
            case 151101: {
                View clickView = data.objectValue(0, View.class);
                int interactionType = data.intValue(1);
                listener.onAdClicked(clickView, interactionType);
                break;
            }
            case 151102: {
                View clickView = data.objectValue(0, View.class);
                int interactionType = data.intValue(1);
                listener.onAdShow(clickView, interactionType);
                break;
            }
            case 151103: {
                View clickView = data.objectValue(0, View.class);
                String failMessage = data.stringValue(1);
                int failCode = data.intValue(2);
                listener.onRenderFail(clickView, failMessage, failCode);
                break;
            }
            case 151104: {
                View clickView = data.objectValue(0, View.class);
                float renderWidth = data.floatValue(1);
                float renderHeight = data.floatValue(2);
                listener.onRenderSuccess(clickView, renderWidth, renderHeight);
                break;
            }
            // This branch includes 151105, so a dismiss sent here reaches no listener method.
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return this.valueSet;
    }
}
