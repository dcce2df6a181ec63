/*
 * Extends the ad-data bridge with reward-video fields and operations. values() takes
 * AdDataBridge's full set, which already includes ActionBridge's, and adds keys 160001 to 160004.
 * call() handles 160101 and 160102, then passes every id on to AdDataBridge.call, which in turn
 * ends in ActionBridge. The merged value set is built once and cached in rewardVideoValues.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.rewardvideo.api.proto.bridge.RewardAdEventWrapper;
import com.bytedance.sdk.openadsdk.rewardvideo.api.proto.bridge.RewardCallbackWrapper;
import com.bytedance.sdk.openadsdk.rewardvideo.api.proto.model.RewardInfoBridge;

public abstract class RewardVideoBridge extends AdDataBridge implements Bridge {
    private ValueSet rewardVideoValues;

    /**
     * super.values() resolves to AdDataBridge.values(), so building this set also fills
     * AdDataBridge's own cache. The result holds ActionBridge keys, 1400xx ad keys and 1600xx
     * reward keys. The getters box the double from buildValues() and the int durations.
     */
    private ValueSet buildRewardVideoValues() {
        ValueSetBuilder builder = ValueSetBuilder.from(super.values());
        builder.putObject(160001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                // In this class buildValues() returns a double. It is still separate from
                // buildRewardVideoValues().
                return buildValues();
            }
        });
        builder.putObject(160002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getRewardInfo();
            }
        });
        builder.putObject(160003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getMaxDuration();
            }
        });
        builder.putObject(160004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getMinDuration();
            }
        });
        return builder.build();
    }

    /**
     * Both handled cases still fall through to super.call. For example, 160101 first calls
     * setCallback, then passes through AdDataBridge's switch without a match and reaches
     * ActionBridge.
     */
    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        switch (methodId) {
            case 160101:
                setCallback(new RewardCallbackWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 160102:
                // This call selects the RewardAdEventWrapper overload; AdDataBridge's id 140119
                // still reaches the AdEventListenerWrapper overload.
                onAdEvent(new RewardAdEventWrapper(args.objectValue(0, Bridge.class)));
                break;
        }
        return super.call(methodId, args, returnClass);
    }

    @Override
    public ValueSet values() {
        if (rewardVideoValues != null) {
            return rewardVideoValues;
        }
        rewardVideoValues = buildRewardVideoValues();
        return rewardVideoValues;
    }

    /**
     * AdDataBridge's buildValues() is private and not inherited, so this abstract method does not
     * clash with it.
     */
    public abstract double buildValues();

    public abstract void onAdEvent(RewardAdEventWrapper event);

    public abstract void setCallback(RewardCallbackWrapper callback);

    public abstract int getMaxDuration();

    public abstract int getMinDuration();

    public abstract RewardInfoBridge getRewardInfo();
}
