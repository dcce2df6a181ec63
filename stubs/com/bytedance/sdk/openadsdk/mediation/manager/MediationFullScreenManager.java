package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the GroMore SDK's {@code MediationFullScreenManager}. */
public interface MediationFullScreenManager extends MediationBaseManager {
    void destroy();
}
