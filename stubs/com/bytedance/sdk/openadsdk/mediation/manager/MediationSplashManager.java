package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the GroMore SDK's {@code MediationSplashManager}. */
public interface MediationSplashManager extends MediationBaseManager {
    void destroy();
}
