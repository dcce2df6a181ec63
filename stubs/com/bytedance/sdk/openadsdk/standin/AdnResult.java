package com.bytedance.sdk.openadsdk.standin;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;

/** Part of the CSJ / GroMore SDK stand-in: one mediated network's load result, its bid and its ad content. */
public final class AdnResult implements MediationAdLoadInfo {
    private final String adnName;
    private final String mediationRit;
    private final String adType;
    private final int errCode;
    private final String errMsg;
    private final double cpm;
    final AdMaterial ad;

    AdnResult(String mediationRit, String adnName, String adType, double cpm, AdMaterial ad) {
        this.mediationRit = mediationRit;
        this.adnName = adnName;
        this.adType = adType;
        // Every result here succeeds, with code 0 and an empty message, while real load info can
        // carry a network's error.
        this.errCode = 0;
        this.errMsg = "";
        this.cpm = cpm;
        this.ad = ad;
    }

    public double getCpm() {
        return cpm;
    }

    @Override
    public String getMediationRit() {
        return mediationRit;
    }

    @Override
    public String getAdnName() {
        return adnName;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public int getErrCode() {
        return errCode;
    }

    @Override
    public String getErrMsg() {
        return errMsg;
    }
}
