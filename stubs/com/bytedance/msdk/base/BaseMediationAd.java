package com.bytedance.msdk.base;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK's base of a custom mediation ad: it keeps the cpm, extra
 * info and type its subclass sets; the mediation core (here, a test) sets {@link #adListener} and
 * calls the rest, whose plain forms do nothing or answer "not ready".
 */
public class BaseMediationAd {
    public Object adListener;
    private double cpm;
    private String extraInfo;
    private int adType;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public boolean isBridgeAd() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void show(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
    }

    public String getRequestId() {
        return "";
    }

    public void reportExtras(Map<String, Object> extras) {
    }

    public void reportPrice(Map<String, Object> extras) {
    }

    public void destroy() {
    }
}
