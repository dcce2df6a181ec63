/*
 * Adapts a TTNativeAd.EasyPlayWidgetListener to the Bridge protocol. The entry points call and
 * apply both lead to dispatch, which reads the action id from the rebuilt ValueSet. dispatch hands
 * JSONObject payloads to the info, render-success and render-fail callbacks and forwards close.
 * One action asks the listener for a value and returns it, and every other path returns null.
 */
package com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import org.json.JSONObject;

public class EasyPlayBridge implements Bridge, Function {
    private final TTNativeAd.EasyPlayWidgetListener listener;
    private final ValueSet valueSet;

    public EasyPlayBridge(TTNativeAd.EasyPlayWidgetListener listener) {
        this.listener = listener;
        // The shared empty set is what values() returns, so this bridge publishes no state.
        this.valueSet = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public Object apply(Object param) {
        return dispatch((SparseArray) param);
    }

    @Override
    public <T> T call(int action, ValueSet scope, Class<T> returnType) {
        if (listener == null) {
            return null;
        }
        SparseArray<Object> array;
        if (scope != null) {
            array = scope.sparseArray();
        } else {
            array = new SparseArray();
        }
        // putCallInfo receives the action and the reserved keys before dispatch looks up the
        // action id. A null scope gets a new array that holds only this call info.
        BridgeCallHelper.putCallInfo(action, array, -99999987, -99999985, returnType);
        Object result = dispatch(array);
        if (result != null) {
            // The cast to T is unchecked, so a returnType that does not match the listener's value
            // fails at the caller's use, not here.
            return (T) result;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> array) {
        if (listener == null) {
            return null;
        }
        ValueSet values = ValueSetBuilder.from(array).build();
        // key -99999987 holds the action id
        switch (values.intValue(-99999987)) {
            case 144101:
                // Actions 144101, 144103 and 144104 each pass the JSONObject in slot 0 straight to
                // the listener.
                JSONObject info = values.objectValue(0, JSONObject.class);
                listener.onInfo(info);
                break;
            case 144102:
                // This is the only action that yields a value: the listener's estimated
                // interaction area is returned through dispatch and call.
                return listener.getEstimatedInteractionArea();
            case 144103:
                JSONObject renderSuccess = values.objectValue(0, JSONObject.class);
                listener.onCanRenderSuccess(renderSuccess);
                break;
            case 144104:
                JSONObject renderFail = values.objectValue(0, JSONObject.class);
                listener.onCanRenderFail(renderFail);
                break;
            case 144105:
                listener.onClose();
                break;
        }
        // Unknown action ids skip every case and return null.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
