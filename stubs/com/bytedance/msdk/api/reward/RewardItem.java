package com.bytedance.msdk.api.reward;

import java.util.Map;

/** Stand-in for the GroMore mediation SDK's {@code RewardItem}: what a reward ad grants. */
public interface RewardItem {
    boolean isRewardVerify();

    String getRewardName();

    float getAmount();

    Map<String, Object> getCustomData();
}
