package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

/** Stand-in for the GroMore SDK's {@code MediationBaseManager}: a loaded ad's mediation facts. */
public interface MediationBaseManager {
    List<MediationAdLoadInfo> getAdLoadInfo();

    MediationAdEcpmInfo getShowEcpm();

    boolean isReady();

    List<MediationAdEcpmInfo> getMultiBiddingEcpm();

    MediationAdEcpmInfo getBestEcpm();

    List<MediationAdEcpmInfo> getCacheList();
}
