package com.bytedance.msdk.api.ad.listener.reward;

import com.bytedance.msdk.api.reward.RewardItem;

/** Stand-in for the GroMore mediation SDK's listener of a bridge-backed reward ad. */
public interface RewardAdListener {
    void onBridgeEvent60009();

    void onBridgeEvent60004();

    void onBridgeEvent60005();

    void onBridgeEvent60006();

    void onBridgeEvent60010();

    void onRewardVerify(RewardItem item);
}
