package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the GroMore SDK's {@code MediationAdLoadInfo}: one ad network's load result. */
public interface MediationAdLoadInfo {
    String getMediationRit();

    String getAdnName();

    String getAdType();

    int getErrCode();

    String getErrMsg();
}
