/*
 * Wraps a custom adapter reached through a Bridge as a mediation ad, turning the base ad's API
 * into numeric call codes sent to the adapter's call method. The constructor first hands this
 * object to the adapter, then reads the bid price or extra info and the ad type, and stores them
 * on the base class. Later queries and commands reach the adapter either directly on the caller's
 * thread or, when the config asks for async calls, through AdThreadExecutor. Async queries wait at
 * most 500 ms and fall back to a default. Events the adapter sends back arrive through call and go
 * to the interaction listener.
 */
package com.bytedance.msdk.core.custom.bridge;

import valueset.ValueSetBuilder;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.ad.custom.listener.AdInteractionListener;
import com.bytedance.msdk.base.BaseMediationAd;
import com.bytedance.msdk.core.adapter.custom.mediation.AdapterConfig;
import com.bytedance.msdk.core.info.AdInfo;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MediationAdBridge extends BaseMediationAd implements Bridge {
    /**
     * Adapter side of the bridge; every method that calls it checks it for null first and then
     * does nothing or returns a default.
     */
    private Bridge bridge;
    /**
     * When non-null, its useAsyncCall flag picks the synchronous path or the executor path in each
     * method that has both.
     */
    private AdapterConfig adConfig;
    private AdInfo adInfo;

    /**
     * Reads adConfig.adInfo at once, so adConfig must not be null here, even though later methods
     * check it.
     */
    public MediationAdBridge(AdapterConfig adConfig, Bridge bridge) {
        this.bridge = bridge;
        this.adConfig = adConfig;
        adInfo = adConfig.adInfo;
        // Runs before the price, extra-info and ad-type queries, so the adapter already holds this
        // object when they arrive.
        sendBridgeSelf();
        if (adInfo != null) {
            // Bidding ads get their price stored as cpm, and only non-bidding ads that ask for it
            // get extra info, so the constructor never sets both.
            if (adInfo.isBidding()) {
                setCpm(getPriceValue());
            } else if (adInfo.needsExtraInfo()) {
                setExtraInfo(resolveExtraInfo());
            }
        }

        // An adapter type of 2 is stored as 5; any other value, including the 0 returned when
        // there is no bridge, is stored as 3.
        if (getAdType() == 2) {
            setAdType(5);
        } else {
            setAdType(3);
        }
    }

    /**
     * The cast assumes the listener set on the base class is an AdInteractionListener; a null
     * listener gives null, which call checks before each event.
     */
    private AdInteractionListener getAdInteraction() {
        return (AdInteractionListener) adListener;
    }

    @Override
    public boolean isBridgeAd() {
        return true;
    }

    @Override
    public ValueSet values() {
        // Returns no values to the adapter.
        return null;
    }

    // Events sent back by the adapter are forwarded to the interaction listener.
    @Override
    public <T> T call(int method, ValueSet values, Class<T> returnClass) {
        // Each known event code maps to one listener method, and unknown codes are ignored. The
        // result is null whatever returnClass asks for.
        if (method == 60011) {
            if (getAdInteraction() != null) {
                getAdInteraction().onRewardVerify();
            }
        } else if (method == 60009) {
            if (getAdInteraction() != null) {
                getAdInteraction().onAdShow();
            }
        } else if (method == 60004) {
            if (getAdInteraction() != null) {
                getAdInteraction().onAdClick();
            }
        } else if (method == 60012) {
            if (getAdInteraction() != null) {
                getAdInteraction().onVideoComplete();
            }
        } else if (method == 60006) {
            if (getAdInteraction() != null) {
                getAdInteraction().onAdClose();
            }
        }
        return null;
    }

    private String resolveExtraInfo() {
        // Both branches end in getExtraString; the async one only moves that call onto the
        // executor with a time limit.
        if (adConfig != null && adConfig.useAsyncCall()) {
            return fetchExtraStringAsync();
        } else {
            return getExtraString();
        }
    }

    private String fetchExtraStringAsync() {
        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getExtraInfoOf(MediationAdBridge.this);
            }
        });
        try {
            // Waits at most 500 ms. If the adapter takes 600 ms, the timeout is caught below and
            // an empty string is used; a null answer also becomes empty.
            String res = future.get(500, TimeUnit.MILLISECONDS);
            return res != null ? res : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getExtraString() {
        if (bridge == null) {
            return "";
        } else {
            return bridge.call(40004, null, String.class);
        }
    }

    /**
     * The int ecpm widens to the double the base class stores, so 150 becomes 150.0.
     */
    private double getPriceValue() {
        if (bridge == null) {
            return 0;
        }
        if (adConfig != null && adConfig.useAsyncCall()) {
            return getEcpmAsync();
        } else {
            return getEcpm();
        }
    }

    private int getEcpm() {
        if (bridge == null) {
            return 0;
        }
        int ecpm = bridge.call(40003, null, Integer.class);
        // An adapter answer of -1 is stored as a price of 0, the same value used when there is no
        // bridge.
        if (ecpm == -1) {
            return 0;
        } else {
            return ecpm;
        }
    }

    private int getEcpmAsync() {
        Future<Integer> future = AdThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getEcpmOf(MediationAdBridge.this);
            }
        });
        try {
            // A timeout, a failure or a null answer each give 0, so a slow adapter ends up with a
            // price of 0.
            Integer ecpm = future.get(500, TimeUnit.MILLISECONDS);
            return ecpm != null ? ecpm : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean isReady() {
        // Always synchronous, unlike getAdReadyStatus, and it asks the adapter with a different
        // call code.
        if (bridge != null) {
            return bridge.call(40012, null, Boolean.class);
        }
        return false;
    }

    @Override
    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        // Both paths ask with code 40010; with no bridge or a false answer, the ad is reported as
        // not ready.
        if (adConfig != null && adConfig.useAsyncCall()) {
            return getReadyStatusAsync();
        } else {
            return getReadyStatus();
        }
    }

    private MediationConstant.AdIsReadyStatus getReadyStatus() {
        if (bridge != null && bridge.call(40010, null, Boolean.class)) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    private MediationConstant.AdIsReadyStatus getReadyStatusAsync() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadExecutor
                .submit(new Callable<MediationConstant.AdIsReadyStatus>() {
                    @Override
                    public MediationConstant.AdIsReadyStatus call() throws Exception {
                        return getReadyStatusOf(MediationAdBridge.this);
                    }
                });
        try {
            // A status that is not returned within 500 ms counts as AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    private int getAdType() {
        if (bridge != null) {
            // Read only once, in the constructor, where its value is mapped to the stored ad type.
            return bridge.call(40021, null, Integer.class);
        } else {
            return 0;
        }
    }

    private void sendEcpm(int i) {
        if (bridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putInt(50007, i);
            bridge.call(40013, builder.build(), Void.class);
        }
    }

    private void notifyDestroy() {
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    private void showAd(Activity activity) {
        sendShowEvent(activity);
    }

    private void sendShowEvent(Activity activity) {
        if (bridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50008, activity);
            bridge.call(40008, builder.build(), null);
        }
    }

    private void sendExtras(Map<String, Object> map) {
        if (bridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50010, map);
            bridge.call(40014, builder.build(), Void.class);
        }
    }

    // Hands this bridge to the adapter so it can send its events back.
    private void sendBridgeSelf() {
        if (bridge != null) {
            ValueSetBuilder builder = ValueSetBuilder.create();
            builder.putObject(50009, this);
            bridge.call(40009, builder.build(), null);
        }
    }

    @Override
    public void show(Activity activity, TTAdConstant.RitScenes ritScenes, String reqId) {
        // A null or finishing activity is dropped silently, and no event goes to the listener.
        if (activity != null && !activity.isFinishing()) {
            if (adConfig != null && adConfig.useAsyncCall()) {
                // The async branch returns at once, and the adapter gets the show call later from
                // the executor.
                AdThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        showAdOf(MediationAdBridge.this, activity);
                    }
                });
            } else {
                showAd(activity);
            }
        }
    }

    @Override
    public String getRequestId() {
        if (adConfig != null && adConfig.useAsyncCall()) {
            return getRequestIdAsync();
        } else {
            return queryRequestId();
        }
    }

    private String queryRequestId() {
        if (bridge != null) {
            // The adapter answers with a map and only its request_id entry is read, turned into
            // text with toString. A missing map or entry gives an empty string.
            Map<String, Object> map = bridge.call(40015, null, Map.class);
            if (map != null) {
                Object object = map.get("request_id");
                return object != null ? object.toString() : "";
            }
        }
        return "";
    }

    private String getRequestIdAsync() {
        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getRequestIdOf(MediationAdBridge.this);
            }
        });

        try {
            // On timeout or failure this path returns null, while queryRequestId returns an empty
            // string, so callers can see either.
            return future.get(500, TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Override
    public void reportExtras(Map<String, Object> map) {
        // Extras are forwarded only for bidding ads with a non-null map.
        if (adInfo == null) return;
        if (!adInfo.isBidding()) {
            return;
        }
        if (map == null) return;
        if (adConfig != null && adConfig.useAsyncCall()) {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sendExtrasOf(MediationAdBridge.this, map);
                }
            });
        } else {
            sendExtras(map);
        }
    }

    @Override
    public void reportPrice(Map<String, Object> map) {
        if (adInfo == null) return;
        if (!adInfo.isBidding()) {
            return;
        }
        // Sends back the price stored on the base class cast to int, so a stored 12.9 would be
        // sent as 12; the map argument is not used.
        final int ecpm = (int) getCpm();
        if (adConfig != null && adConfig.useAsyncCall()) {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sendEcpmOf(MediationAdBridge.this, ecpm);
                }
            });
        } else {
            sendEcpm(ecpm);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the adapter is told; on the async path that
        // notice can run after destroy has returned.
        super.destroy();
        if (adConfig != null && adConfig.useAsyncCall()) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    notifyDestroyOf(MediationAdBridge.this);
                }
            });
        } else {
            notifyDestroy();
        }
    }

    /**
     * Static entry points used by the executor tasks above; each one forwards to the matching
     * private method on the given instance.
     */
    public static MediationConstant.AdIsReadyStatus getReadyStatusOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.getReadyStatus();
    }

    public static int getEcpmOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.getEcpm();
    }

    public static void sendEcpmOf(MediationAdBridge mediationAdBridge, int ecpm) {
        mediationAdBridge.sendEcpm(ecpm);
    }

    public static void notifyDestroyOf(MediationAdBridge mediationAdBridge) {
        mediationAdBridge.notifyDestroy();
    }

    public static void showAdOf(MediationAdBridge mediationAdBridge, Activity activity) {
        mediationAdBridge.showAd(activity);
    }

    public static String getRequestIdOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.queryRequestId();
    }

    public static void sendExtrasOf(MediationAdBridge mediationAdBridge, Map map) {
        mediationAdBridge.sendExtras(map);
    }

    public static String getExtraInfoOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.getExtraString();
    }
}
