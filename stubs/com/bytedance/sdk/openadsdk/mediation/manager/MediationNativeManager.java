package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the GroMore SDK's {@code MediationNativeManager} (feed and express ads). */
public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
