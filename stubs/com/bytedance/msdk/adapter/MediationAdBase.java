package com.bytedance.msdk.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK's base of a custom-adapter ad: it keeps the price and
 * level tag its subclass sets; the mediation core (here, a test) sets {@link #ad}, the ad's
 * listener, and calls the rest, whose plain forms do nothing or answer "not ready".
 */
public class MediationAdBase {
    public Object ad;
    private double price;
    private String levelTag;

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public MediationConstant.AdIsReadyStatus getAdIsReadyStatus() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public boolean isBridgeAd() {
        return false;
    }

    public boolean isAdValid() {
        return false;
    }

    public void reportPrice(Map<String, Object> extras) {
    }

    public void reportExtra(Map<String, Object> extras) {
    }

    public void showAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
    }

    public void destroy() {
    }

    public String getRequestId() {
        return "";
    }
}
