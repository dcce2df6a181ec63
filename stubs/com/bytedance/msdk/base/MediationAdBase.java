package com.bytedance.msdk.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK's base of a mediation ad: it keeps what its subclass
 * sets; the mediation core (here, a test) sets the listener and adapter and calls the rest, whose
 * plain forms do nothing or answer "not ready".
 */
public class MediationAdBase {
    public Object adListener;
    public Object adapter;
    private int adStatus;
    private boolean bridged;
    private String adId;
    private String adType;
    private int adSourceType;
    private double ecpm;
    private double cpm;
    private String extraInfo;
    private String adnId;
    private String bidInfo;
    private String requestInfo;
    private boolean destroyed;

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setStatus(int status) {
        this.adStatus = status;
    }

    public void setBridged(boolean bridged) {
        this.bridged = bridged;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getBiddingPrice() {
        return ecpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extra) {
    }

    public void setAdnId(String adnId) {
        this.adnId = adnId;
    }

    public void setBidInfo(String bidInfo) {
        this.bidInfo = bidInfo;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void destroy() {
        destroyed = true;
    }

    public void dismiss() {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void reportBidPrice(Map<String, Object> extras) {
    }

    public void reportBidResult(Map<String, Object> extras) {
    }

    public void sendPriceNotice(Map<String, Object> extras) {
    }

    public void sendExtraNotice(Map<String, Object> extras) {
    }

    public void sendBiddingEcpm(Map<String, Object> extras) {
    }

    public void onBidResult(Map<String, Object> extras) {
    }

    public void onBidWin(Map<String, Object> extras) {
    }

    public void render() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean isAdValid() {
        return false;
    }

    public boolean checkAdState() {
        return false;
    }

    public boolean isBridgeAd() {
        return false;
    }

    public View getView() {
        return null;
    }

    public String getAdRequestId() {
        return getRequestId();
    }

    public String getRequestId() {
        return "";
    }

    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public MediationConstant.AdIsReadyStatus getReadyStatus() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void show(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
    }

    public void showAd(ViewGroup container) {
    }
}
