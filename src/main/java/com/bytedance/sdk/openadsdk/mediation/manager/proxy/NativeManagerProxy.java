/*
 * Implements MediationNativeManager by turning each method into one call of a Function that takes
 * a SparseArray of keyed arguments. Two flags, isExpress and hasDislike, are fetched once in the
 * constructor and cached in nativeValues, while every other method calls the function each time.
 * List results are adapted item by item with MediationInfoAdapter and wrapped in the Impl classes.
 * Method ids 270001 to 270006 match those used by RewardManagerProxy for the same operations.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxy;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.ad.proxy.listener.ShakeViewListenerProxy;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.proto.adapter.MediationInfoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// Each call carries the method id under -99999987 and the expected return type under -99999985.
public class NativeManagerProxy implements MediationNativeManager {

    /**
     * This stays EMPTY_VALUE_SET unless the constructor's fetch returns a SparseArray, and it is
     * never refreshed afterwards.
     */
    private ValueSet nativeValues = ValueSetBuilder.EMPTY_VALUE_SET;
    private final Function<SparseArray<Object>, Object> function;

    public NativeManagerProxy(Function<SparseArray<Object>, Object> function) {
        // This must run before the fetch below, because that call goes through this.function and
        // not through the raw argument, which may be null.
        this.function = function != null ? function : ValueSetBuilder.EMPTY_FUNCTION;
        // fetch the values backing hasDislike() and isExpress()
        SparseArray<Object> params = new SparseArray<>();
        BridgeCallHelper.putCallInfo(-99999986, params, -99999987, -99999985, SparseArray.class);
        Object object = this.function.apply(params);
        // Any other result, including null, leaves nativeValues empty, so both cached flags are
        // read from EMPTY_VALUE_SET.
        if (object instanceof SparseArray) {
            SparseArray<Object> sparseArray = (SparseArray<Object>) object;
            nativeValues = new ValueSetBuilder(sparseArray).build();
        }
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        SparseArray<Object> params = new SparseArray<>(1);
        BridgeCallHelper.putCallInfo(270002, params, -99999987, -99999985, List.class);
        // The cast requires the function to return a List or null, and null becomes an empty list
        // so callers never get null. For example, a two-element result yields two
        // MediationAdLoadInfoImpl objects in the same order.
        List<?> rawList = (List<?>) function.apply(params);
        if (rawList == null) rawList = new ArrayList<Object>(0);
        List<MediationAdLoadInfo> infoList = new ArrayList<>(rawList.size());
        for (Object raw : rawList) {
            infoList.add(new MediationAdLoadInfoImpl(MediationInfoAdapter.adapt(raw)));
        }
        return infoList;
    }

    @Override
    public boolean isReady() {
        SparseArray<Object> params = new SparseArray<>(1);
        // The two key slots are set directly instead of through BridgeCallHelper. The function
        // must return a Boolean here, which the cast then unboxes.
        params.put(-99999987, 270001);
        params.put(-99999985, Boolean.TYPE);
        return (boolean) function.apply(params);
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        SparseArray<Object> params = new SparseArray<>(1);
        BridgeCallHelper.putCallInfo(270003, params, -99999987, -99999985, List.class);
        // Same shape as getAdLoadInfo, except that each entry is wrapped as a
        // MediationAdEcpmInfoImpl.
        List<?> rawList = (List<?>) function.apply(params);
        if (rawList == null) rawList = new ArrayList<Object>(0);
        List<MediationAdEcpmInfo> infoList = new ArrayList<>(rawList.size());
        for (Object raw : rawList) {
            infoList.add(new MediationAdEcpmInfoImpl(MediationInfoAdapter.adapt(raw)));
        }
        return infoList;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 270004);
        params.put(-99999985, Object.class);
        // A new MediationAdEcpmInfoImpl is always built, so the caller never sees null; what it
        // holds depends on MediationInfoAdapter.adapt.
        return new MediationAdEcpmInfoImpl(MediationInfoAdapter.adapt(function.apply(params)));
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 270006);
        params.put(-99999985, Object.class);
        return new MediationAdEcpmInfoImpl(MediationInfoAdapter.adapt(function.apply(params)));
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        SparseArray<Object> params = new SparseArray<>(1);
        BridgeCallHelper.putCallInfo(270005, params, -99999987, -99999985, List.class);
        // Uses method id 270005 with the same null-to-empty rule as the other list methods.
        List<?> rawList = (List<?>) function.apply(params);
        if (rawList == null) rawList = new ArrayList<Object>(0);
        List<MediationAdEcpmInfo> infoList = new ArrayList<>(rawList.size());
        for (Object raw : rawList) {
            infoList.add(new MediationAdEcpmInfoImpl(MediationInfoAdapter.adapt(raw)));
        }
        return infoList;
    }

    @Override
    public void onPause() {
        SparseArray<Object> params = new SparseArray<>(1);
        // onPause and onResume (271048) send no arguments and expect Void, so whatever the
        // function returns is ignored.
        BridgeCallHelper.putCallInfo(271049, params, -99999987, -99999985, Void.class);
        function.apply(params);
    }

    @Override
    public void onResume() {
        SparseArray<Object> params = new SparseArray<>(1);
        BridgeCallHelper.putCallInfo(271048, params, -99999987, -99999985, Void.class);
        function.apply(params);
    }

    @Override
    public boolean isExpress() {
        // This reads the cached set without any bridge call, so the answer is fixed at
        // construction; hasDislike works the same way with key 270008.
        return nativeValues.booleanValue(270011);
    }

    @Override
    public boolean hasDislike() {
        return nativeValues.booleanValue(270008);
    }

    @Override
    public void setUseCustomVideo(boolean useCustomVideo) {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 270009);
        params.put(-99999985, Void.class);
        // Arguments go under key 0, apart from the negative slots that carry the method id and the
        // return type.
        params.put(0, Boolean.valueOf(useCustomVideo));
        function.apply(params);
    }

    @Override
    public void setShakeViewListener(MediationShakeViewListener shakeViewListener) {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 270010);
        params.put(-99999985, Void.class);
        // A new ShakeViewListenerProxy wraps the listener on every call, even when the listener is
        // null.
        params.put(0, new ShakeViewListenerProxy(shakeViewListener));
        function.apply(params);
    }
}
