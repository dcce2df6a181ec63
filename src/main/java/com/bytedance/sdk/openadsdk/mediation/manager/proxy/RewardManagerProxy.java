/*
 * Implements MediationRewardManager over a Function that takes a SparseArray of keyed arguments,
 * making one call per method and keeping no cached state. Ids 270001 to 270006 match
 * NativeManagerProxy for the same operations, and destroy uses 270007. A null list result becomes
 * an empty list, and list items are adapted one by one with MediationInfoAdapter.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxy;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.proto.adapter.MediationInfoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// Each call carries the method id under -99999987 and the expected return type under -99999985.
public class RewardManagerProxy implements MediationRewardManager {

    private final Function<SparseArray<Object>, Object> function;

    public RewardManagerProxy(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by EMPTY_FUNCTION, so every method can call apply without a
        // null check.
        this.function = function != null ? function : ValueSetBuilder.EMPTY_FUNCTION;
    }

    @Override
    public boolean isReady() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 270001);
        params.put(-99999985, Boolean.TYPE);
        // The function must return a Boolean here, which the cast then unboxes.
        return (boolean) function.apply(params);
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        SparseArray<Object> params = new SparseArray<>(1);
        // BridgeCallHelper.putCallInfo gets the method id 270002, both key slots and the expected return type.
        BridgeCallHelper.putCallInfo(270002, params, -99999987, -99999985, List.class);
        List<?> rawList = (List<?>) function.apply(params);
        // A null list becomes an empty one, so callers always get a list. For example, a
        // three-item result gives three MediationAdLoadInfoImpl objects in the same order.
        if (rawList == null) rawList = new ArrayList<Object>(0);
        List<MediationAdLoadInfo> infoList = new ArrayList<>(rawList.size());
        for (Object raw : rawList) {
            infoList.add(new MediationAdLoadInfoImpl(MediationInfoAdapter.adapt(raw)));
        }
        return infoList;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        SparseArray<Object> params = new SparseArray<>(1);
        BridgeCallHelper.putCallInfo(270003, params, -99999987, -99999985, List.class);
        // Same null-to-empty rule as getAdLoadInfo, except that each entry becomes a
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
        // The keys are put in the opposite order to getShowEcpm, which makes no difference because
        // SparseArray keeps its keys sorted.
        params.put(-99999985, Object.class);
        params.put(-99999987, 270004);
        // Always returns a new MediationAdEcpmInfoImpl and never null; its contents come from
        // MediationInfoAdapter.adapt.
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
        // The slots are set directly rather than through BridgeCallHelper, using the same method
        // id 270005 and List type as NativeManagerProxy.getCacheList.
        params.put(-99999987, 270005);
        params.put(-99999985, List.class);
        List<?> rawList = (List<?>) function.apply(params);
        if (rawList == null) rawList = new ArrayList<Object>(0);
        List<MediationAdEcpmInfo> infoList = new ArrayList<>(rawList.size());
        for (Object raw : rawList) {
            infoList.add(new MediationAdEcpmInfoImpl(MediationInfoAdapter.adapt(raw)));
        }
        return infoList;
    }

    @Override
    public void destroy() {
        SparseArray<Object> params = new SparseArray<>(1);
        // destroy expects Void, and the function's return value is ignored.
        BridgeCallHelper.putCallInfo(270007, params, -99999987, -99999985, Void.class);
        function.apply(params);
    }


}
