package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the GroMore SDK's {@code MediationRewardManager} (reward video ads). */
public interface MediationRewardManager extends MediationBaseManager {
    void destroy();
}
