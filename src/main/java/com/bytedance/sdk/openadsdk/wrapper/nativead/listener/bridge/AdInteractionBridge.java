/*
 * Adapts a TTNativeAd.AdInteractionListener to the Bridge protocol. Calls come in either through
 * call, with an action id and a ValueSet, or through apply, with a ready SparseArray, and both end
 * in dispatch. dispatch rebuilds a ValueSet from the array, switches on the action id and forwards
 * clicks, creative clicks and shows to the listener, wrapping each raw ad object in a new
 * NativeAdProxy. Every path returns null, so callers never get a value back.
 */
package com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.model.wrap.nativead.NativeAdProxy;
import com.bytedance.sdk.openadsdk.model.wrap.nativead.ValueConverter;

import java.util.function.Function;

public class AdInteractionBridge implements Bridge, Function {
    private final TTNativeAd.AdInteractionListener listener;
    private final ValueSet valueSet;

    public AdInteractionBridge(TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        // values() hands out this shared empty set, so the bridge exposes no values of its own.
        this.valueSet = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public Object apply(Object param) {
        // The argument must be a SparseArray, or the cast throws ClassCastException.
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
        // The action id and the two reserved keys are passed to putCallInfo before dispatch reads
        // the action back from the array. When scope is null, a fresh array holds only this call
        // info.
        BridgeCallHelper.putCallInfo(action, array, -99999987, -99999985, returnType);
        Object result = dispatch(array);
        if (result != null) {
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
            case 141101:
                View clickedView = values.objectValue(0, View.class);
                // Slot 1 holds the raw ad object. ValueConverter.convert turns it into the form
                // that NativeAdProxy wraps.
                NativeAdProxy clickedAd = new NativeAdProxy(ValueConverter.convert(values.objectValue(1, Object.class)));
                listener.onAdClicked(clickedView, clickedAd);
                break;
            case 141102:
                View creativeView = values.objectValue(0, View.class);
                NativeAdProxy creativeAd = new NativeAdProxy(ValueConverter.convert(values.objectValue(1, Object.class)));
                listener.onAdCreativeClick(creativeView, creativeAd);
                break;
            case 141103:
                // For a show event the ad sits in slot 0, because no View comes first.
                NativeAdProxy shownAd = new NativeAdProxy(ValueConverter.convert(values.objectValue(0, Object.class)));
                listener.onAdShow(shownAd);
                break;
        }
        // Unknown action ids fall through the switch and leave the listener untouched.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
