package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the GroMore SDK's base of a custom network's loader (the mediation creates it by class
 * name): {@link #start} is the mediation's load call; each {@code call*} report of the loader is kept
 * in {@link #events} ("load success 12.5", "load fail 40000", "show", ...) as the mediation hears it.
 */
public abstract class MediationCustomLoader {
    public final List<String> events = new CopyOnWriteArrayList<>();
    private int biddingType;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    /** The mediation's load of this custom network for one request. */
    public void start(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        biddingType = config.getBiddingType();
        load(context, adSlot, config);
    }

    public int getBiddingType() {
        return biddingType;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void callLoadSuccess(double price) {
        events.add("load success " + price);
    }

    /**
     * The message is dropped and only the code goes into events, while the GroMore SDK hands both
     * to the mediation as the load failure.
     */
    public void callLoadFail(int code, String message) {
        events.add("load fail " + code);
    }

    protected void report(String event) {
        events.add(event);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
