/*
 * Adapts a TTNativeAd.ExpressRenderListener to the Bridge protocol and handles only the
 * render-success action. Both call and apply lead to dispatch, which rebuilds a ValueSet from the
 * array and reads the action id. If the action is 142101, dispatch unpacks the view, its size and
 * a wrap flag and forwards them to the listener. Every path returns null.
 */
package com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

public class RenderBridge implements Bridge, Function {
    private final TTNativeAd.ExpressRenderListener renderListener;
    private final ValueSet valueSet;

    public RenderBridge(TTNativeAd.ExpressRenderListener listener) {
        this.renderListener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public Object apply(Object param) {
        return dispatch((SparseArray) param);
    }

    @Override
    public <T> T call(int action, ValueSet scope, Class<T> returnType) {
        // With no listener, call returns null at once and builds no call info.
        if (renderListener == null) {
            return null;
        }
        SparseArray<Object> array;
        if (scope != null) {
            array = scope.sparseArray();
        } else {
            array = new SparseArray();
        }
        // The action id and the reserved keys go to putCallInfo, and dispatch then reads the
        // action back. A null scope gets a fresh array that holds only this call info.
        BridgeCallHelper.putCallInfo(action, array, -99999987, -99999985, returnType);
        Object result = dispatch(array);
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> array) {
        if (renderListener == null) {
            return null;
        }
        ValueSet values = ValueSetBuilder.from(array).build();
        // key -99999987 holds the action id
        if (values.intValue(-99999987) == 142101) {
            // The arguments are positional: slot 0 is the rendered View, slots 1 and 2 are its
            // width and height as floats, and slot 3 is a flag passed on as isWrapContent.
            View view = values.objectValue(0, View.class);
            float width = values.floatValue(1);
            float height = values.floatValue(2);
            boolean isWrapContent = values.booleanValue(3);
            renderListener.onRenderSuccess(view, width, height, isWrapContent);
        }
        return null;
    }

    @Override
    public ValueSet values() {
        // This is the shared empty set from the constructor, so the bridge exposes no values.
        return valueSet;
    }
}
