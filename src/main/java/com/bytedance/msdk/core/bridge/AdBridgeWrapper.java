/*
 * Wraps a Bridge object as a mediation ad, so that each ad operation becomes a bridge.call with a
 * numeric code and ValueSet keys. Events that the bridge sends back arrive through this object's
 * own call method and are passed to the reward listener. The constructor registers this object
 * with the bridge first, then reads the bidding price or bid info according to the request's
 * bidding mode. When adConfig.needSwitchThread() is true, actions are handed to AdThreadExecutor
 * without waiting. Value reads are submitted there and awaited for at most 500 ms, with a default
 * returned on failure.
 */
package com.bytedance.msdk.core.bridge;

import valueset.ValueSetBuilder;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.core.custom.adapter.bridge.AdConfigHolder;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.msdk.base.MediationAdBase;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AdBridgeWrapper extends MediationAdBase implements Bridge {

    private AdConfigHolder adConfig;
    private AdRequestInfo adData;
    private com.bytedance.msdk.api.slot.AdSlot adParams;
    private Bridge bridge;

    public AdBridgeWrapper(AdConfigHolder adConfig, Bridge bridge) {
        this.bridge = bridge;
        this.adConfig = adConfig;
        adData = adConfig.requestInfo;
        adParams = adConfig.adSlot;

        // Passes this object under key 50009 with code 40009, so that the bridge can call back
        // into call() below.
        registerBridgeListener();
        if (adData != null) {
            if (adData.isClientBidding()) {
                // With thread switching on, getEcpm can block the constructing thread for up to
                // 500 ms.
                setEcpm(getEcpm());
            } else if (adData.isServerBidding()) {
                setBidInfo(getBidInfo());
            }
        }

        //类型为2时直接回传展示和开始事件
        if (getAdType() == 2) {
            setStatus(5);
            notifyAdShown();
            notifyAdStart();
        }
    }

    /**
     * With thread switching on, the check runs on the executor and the caller waits up to 500 ms,
     * falling back to AD_IS_NOT_READY.
     */
    @Override
    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {

        if (adConfig != null && adConfig.needSwitchThread()) {
            return getAdReadySync();
        }

        return checkAdReady();
    }

    /**
     * Acts only for client-bidding requests; the price comes from getBiddingPrice, not from the
     * map argument.
     */
    @Override
    public void sendBiddingEcpm(Map<String, Object> extra) {
        if (adData == null) {
            return;
        }
        if (!adData.isClientBidding()) {
            return;
        }
        // The cast truncates toward zero, so a price of 12.9 is sent as 12; it is computed on the
        // caller's thread before any hand-off.
        int ecpm = (int) getBiddingPrice();
        if (adConfig != null && adConfig.needSwitchThread()) {
            AdThreadExecutor.execute((new Runnable() {
                @Override
                public void run() {
                    sendEcpm(ecpm);
                }
            }));
        } else {
            sendEcpm(ecpm);
        }
    }

    /**
     * Wraps the value under key 50007 and invokes code 40013; does nothing without a bridge.
     */
    private void sendEcpm(int ecpm) {
        if (bridge != null) {
            ValueSetBuilder params = ValueSetBuilder.create();
            params.putInt(50007, ecpm);
            bridge.call(40013, params.build(), Void.class);
        }
    }

    /**
     * The base dismiss always runs first on the caller's thread. The bridge dismissal is then
     * either posted, returning before it runs, or made inline.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (adConfig != null && adConfig.needSwitchThread()) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    dismissAd();
                }
            });
            return;
        }

        dismissAd();
    }

    /**
     * ownerActivity is final so the posted Runnable can capture it; in the posted case show
     * returns before the bridge is asked to show.
     */
    @Override
    public void show(final Activity ownerActivity, TTAdConstant.RitScenes scenes, String s) {

        if (adConfig != null && adConfig.needSwitchThread()) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    showAdInternal(ownerActivity);
                }
            });

            return;
        }

        showAdInternal(ownerActivity);
    }

    /**
     * Unlike most reads here, this always calls the bridge on the caller's thread, whatever
     * needSwitchThread says.
     */
    @Override
    public boolean checkAdState() {
        if (bridge != null) {
            return bridge.call(40012, null, Boolean.class);
        }

        return false;
    }

    /**
     * The thread-switching path returns null on timeout or error, while the direct path returns an
     * empty string when no id is found.
     */
    @Override
    public String getAdRequestId() {
        if (adConfig != null && adConfig.needSwitchThread()) {
            return getRequestIdSync();
        }

        return getRequestId();
    }

    /**
     * Same gates as sendBiddingEcpm plus a null-map check; the map is handed to the bridge as it
     * is.
     */
    @Override
    public void setExtraInfo(Map<String, Object> extra) {
        if (adData == null) {
            return;
        }
        if (!adData.isClientBidding()) {
            return;
        }
        if (extra == null) {
            return;
        }
        if (adConfig != null && adConfig.needSwitchThread()) {
            AdThreadExecutor.execute((new Runnable() {
                @Override
                public void run() {
                    sendExtra(extra);
                }
            }));
        } else {
            sendExtra(extra);
        }
    }

    /**
     * Inbound path from the bridge. Codes 60004, 60005, 60006, 60009 and 60010 each forward to a
     * matching no-argument listener method, 60007 builds a reward item, and other codes are
     * ignored. The result is always null whatever tClass asks for.
     */
    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> tClass) {
        if (type == 60009) {
            if (getRewardListener() != null) {
                getRewardListener().onBridgeEvent60009();
            }
        } else if (type == 60004) {
            if (getRewardListener() != null) {
                getRewardListener().onBridgeEvent60004();
            }
        } else if (type == 60005) {
            if (getRewardListener() != null) {
                getRewardListener().onBridgeEvent60005();
            }
        } else if (type == 60006) {
            if (getRewardListener() != null) {
                getRewardListener().onBridgeEvent60006();
            }
        } else if (type == 60010) {

            if (getRewardListener() != null) {
                getRewardListener().onBridgeEvent60010();
            }
        } else if (type == 60007) {
            // valueSet is read before the listener check, so a 60007 event must carry a non-null
            // valueSet.
            Map<String, Object> extra = valueSet.objectValue(50010, Map.class);
            if (getRewardListener() != null) {
                // Copying into a new HashMap keeps the reward's custom data apart from the
                // bridge's map; it stays empty when key 50010 is absent.
                final Map<String, Object> extras = new HashMap<>();
                if (extra != null) {
                    extras.putAll(extra);
                }
                // Always reports a verified reward; name and amount are read from adParams each
                // time they are asked for, falling back to "" and 0.
                com.bytedance.msdk.api.reward.RewardItem rewardItem = new com.bytedance.msdk.api.reward.RewardItem() {
                    @Override
                    public boolean isRewardVerify() {
                        return true;
                    }

                    @Override
                    public String getRewardName() {
                        if (adParams != null) {
                            return adParams.getRewardName();
                        }
                        return "";
                    }

                    @Override
                    public float getAmount() {
                        if (adParams != null) {
                            return adParams.getRewardAmount();
                        }
                        return 0;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return extras;
                    }
                };
                getRewardListener().onRewardVerify(rewardItem);
            }
        }

        return null;
    }

    @Override
    public boolean isBridgeAd() {
        return true;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    private void showAdInternal(Activity ownerActivity) {
        showAd(ownerActivity);
    }

    /**
     * Sends the activity under key 50008 with code 40008, passing null as the result class.
     */
    private void showAd(Activity ownerActivity) {
        if (bridge != null) {
            ValueSetBuilder params = ValueSetBuilder.create();
            params.putObject(50008, ownerActivity);
            bridge.call(40008, params.build(), null);
        }
    }

    // 注册Bridge回调
    private void registerBridgeListener() {
        if (bridge != null) {
            ValueSetBuilder params = ValueSetBuilder.create();
            params.putObject(50009, this);
            bridge.call(40009, params.build(), null);
        }
    }

    /**
     * Sends the caller's map under key 50010 with code 40014.
     */
    private void sendExtra(Map<String, Object> extra) {
        if (bridge != null) {
            ValueSetBuilder params = ValueSetBuilder.create();
            params.putObject(50010, extra);
            bridge.call(40014, params.build(), Void.class);
        }
    }

    private void notifyAdStart() {
        if (bridge != null) {
            bridge.call(40023, null, Void.class);
        }
    }

    private void notifyAdShown() {
        if (bridge != null) {
            bridge.call(40022, null, Void.class);
        }
    }

    /**
     * Its result serves as the server-bidding bid info; an empty string without a bridge.
     */
    private String getMediaExtra() {
        if (bridge == null) {
            return "";
        }
        return bridge.call(40004, null, String.class);
    }

    /**
     * A bridge answer of -1 is mapped to 0, so -1 gives 0 and 350 gives 350.
     */
    private int getEcpmInt() {
        if (bridge == null) {
            return 0;
        }
        int ecpm = bridge.call(40003, null, Integer.class);

        return ecpm != -1 ? ecpm : 0;
    }

    /**
     * Public, and returns the int price widened to double; 0 without a bridge, even before
     * checking the thread mode.
     */
    public double getEcpm() {
        if (bridge == null) {
            return 0;
        }

        if (adConfig != null && adConfig.needSwitchThread()) {
            return getEcpmWithTimeout();
        }

        return getEcpmInt();
    }

    private String getBidInfo() {
        if (adConfig != null && adConfig.needSwitchThread()) {
            return getBidInfoSync();
        }

        return getMediaExtra();
    }

    /**
     * Returns 0 without a bridge, so the constructor's type-2 branch is then skipped.
     */
    private int getAdType() {
        if (bridge != null) {
            return bridge.call(40021, null, Integer.class);
        }
        return 0;
    }

    /**
     * Blocks the caller for at most 500 ms. A timeout or any other exception yields 0, and the
     * submitted task is not cancelled, so it may still run later.
     */
    private int getEcpmWithTimeout() {


        Future<Integer> future =
                AdThreadExecutor.submit(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {

                        return getEcpmInt();
                    }
                });

        try {
            // A task that has not finished within 500 ms raises TimeoutException here and is
            // caught below.
            Integer ecpm = future.get(500, TimeUnit.MILLISECONDS);

            if (ecpm != null) {
                return ecpm;
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the "request_id" entry from the map returned by code 40015 and uses toString on it. A
     * missing bridge, map or entry gives an empty string.
     */
    public String getRequestId() {
        if (bridge != null) {
            Map<String, Object> params = bridge.call(40015, null, Map.class);
            if (params != null) {
                Object value = params.get("request_id");
                if (value != null) {
                    return value.toString();
                }
            }
        }
        return "";
    }

    private MediationConstant.AdIsReadyStatus checkAdReady() {
        if (bridge != null) {
            // The Boolean answer from code 40010 is unboxed directly into the ready flag.
            boolean ready = bridge.call(40010, null, Boolean.class);
            return ready ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private void dismissAd() {
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    /**
     * A null result, a timeout or an error all give an empty string.
     */
    private String getBidInfoSync() {
        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getMediaExtra();
            }
        });
        try {
            String result = future.get(500, TimeUnit.MILLISECONDS);


            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Catches Throwable rather than Exception and returns null on any failure.
     */
    private String getRequestIdSync() {
        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getRequestId();
            }
        });
        try {
            return future.get(500, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any failure or a null status gives AD_IS_NOT_READY.
     */
    private MediationConstant.AdIsReadyStatus getAdReadySync() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return checkAdReady();
            }
        });

        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Casts the inherited adListener, so it must be a RewardAdListener or null; null passes the
     * cast and the callers' null checks handle it.
     */
    private com.bytedance.msdk.api.ad.listener.reward.RewardAdListener getRewardListener() {
        return (com.bytedance.msdk.api.ad.listener.reward.RewardAdListener) adListener;
    }
}
