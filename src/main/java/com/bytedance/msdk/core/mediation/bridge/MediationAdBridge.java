/*
 * Wraps an ad object that lives behind a Bridge, forwarding ad operations to it as numbered bridge
 * calls and turning numbered events that come back through call() into listener callbacks. The
 * constructor hands this object to the bridge first and then, for bidding requests, caches the
 * price or server-bidding request info. When the config holder asks for a thread switch, each
 * outbound operation runs on AdThreadExecutor: queries wait at most 500 ms and fall back to a
 * default, while notifications are fired without waiting. View display additionally posts to the
 * main thread and chooses the bridge call by ad type.
 */
package com.bytedance.msdk.core.mediation.bridge;

import valueset.ValueSetBuilder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.base.MediationAdBase;
import com.bytedance.msdk.common.listener.MediationAdListener;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.msdk.core.mediation.custom.adapter.AdConfigHolder;
import com.bytedance.msdk.core.bridge.AdErrorInfo;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 对象层桥接类
 * 通过 Bridge 的 call 转发广告操作与回调
 **/
public class MediationAdBridge extends MediationAdBase implements Bridge {

    /**
     * Peer object that receives all outbound calls; every method checks it for null and then does
     * nothing or returns a default.
     */
    private Bridge bridge;
    /**
     * Request settings taken from the config holder; they decide the bidding mode and the ad type
     * used when displaying.
     */
    private AdRequestInfo settings;
    /**
     * Config holder whose needsThreadSwitch() picks direct calls or executor-dispatched calls; a
     * null holder means direct calls.
     */
    private AdConfigHolder adInfo;

    /**
     * The init notification goes out before the price or request info is read, so the bridge
     * already holds this object when it is first queried.
     */
    public MediationAdBridge(AdConfigHolder configHolder, Bridge bridge) {
        this.bridge = bridge;
        this.adInfo = configHolder;
        this.settings = adInfo.adRequestInfo;
        notifyBridgeInit();

        // Client bidding caches the bridge price through setCpm; server bidding stores the request
        // info string instead; any other mode caches neither.
        if(settings != null) {
            if (settings.isBidding()) {
                setCpm(getEcpm());
            } else if(settings.isServerBidding()) {
                setRequestInfo(getRequestInfo());
            }
        }
    }

    /**
     * 通知init
     */
    private void notifyBridgeInit() {
        // Passes this wrapper under key 50009 so the bridge can call back into call() with ad
        // events.
        if (bridge != null) {
            ValueSetBuilder valueSet = ValueSetBuilder.create();
            valueSet.putObject(50009, this);
            bridge.call(40009, valueSet.build(), null);
        }
    }

    /**
     * Always true, marking this ad as one driven through a bridge.
     */
    @Override
    public boolean isBridgeAd() {
        return true;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Inbound events from the bridge: 60013 maps to onAdEvent(2), 60014 to shown, 60015 to
     * clicked, 60009 to closed and 60004 to completed. Other codes, or a missing listener, are
     * ignored, and the result is always null whatever class is asked for.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {

        if (i == 60013) {
            if (getAdCallback() != null) {
                getAdCallback().onAdEvent(2);
            }
        } else if (i == 60014) {
            if (getAdCallback() != null) {
                getAdCallback().onAdShowed();
            }
        } else if (i == 60015) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClicked();
            }
        } else if (i == 60009) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClosed();
            }
        } else if (i == 60004) {
            if (getAdCallback() != null) {
                getAdCallback().onAdCompleted();
            }
        }

        return null;
    }

    /**
     * Views the listener held by the base class as a MediationAdListener so the mediation-specific
     * callbacks can be called.
     */
    private MediationAdListener getAdCallback() {
        return (MediationAdListener) adListener;
    }

    /**
     * 广告是否准备好
     */
    @Override
    public MediationConstant.AdIsReadyStatus getReadyStatus() {
        // Without a thread switch the bridge is asked on the caller's thread; otherwise the query
        // runs on the executor with a time limit.
        if (adInfo == null || !adInfo.needsThreadSwitch()) {
            return queryReadyStatus();
        }
        return queryReadyStatusSync();
    }

    /**
     * 广告是否准备好
     * @return 广告是否准备好
     */
    private MediationConstant.AdIsReadyStatus queryReadyStatus() {

        // The bridge answers code 40010 with a Boolean; only true gives AD_IS_READY, and a missing
        // bridge counts as not ready.
        if(bridge != null) {
            boolean result = bridge.call(40010, null, Boolean.class);
            if (result) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * queryReadyStatus 包装，增加超时限制，并等待结果
     */
    private MediationConstant.AdIsReadyStatus queryReadyStatusSync() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {

            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return MediationAdBridge.readyStatusOf(MediationAdBridge.this);
            }
        });

        try {
            // Blocks the caller for up to 500 ms; a timeout, interruption or failure inside the
            // task is printed and reported as AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            return result == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Static entry point the executor task uses to run the private query on the given instance.
     */
    public static MediationConstant.AdIsReadyStatus readyStatusOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.queryReadyStatus();
    }

    @Override
    public boolean isAdValid() {

        // Validity is whatever the bridge returns for code 40012; without a bridge the ad is
        // invalid.
        if (bridge != null) {
            return bridge.call(40012, null, Boolean.class);
        }
        return false;
    }

    @Override
    public void onBidResult(final Map<String, Object> map) {
        // Bid results are forwarded only for client bidding with a non-null map; otherwise the
        // call returns silently.
        if (settings == null) {
            return;
        }
        if (!settings.isBidding()) {
            return;
        }
        if (map == null) {
            return;
        }

        // With a thread switch the forwarding is queued on the executor and this method returns
        // without waiting for it.
        if(adInfo == null || !adInfo.needsThreadSwitch()){
            notifyExtraInfo(map);
        } else {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MediationAdBridge.notifyExtraInfoOf(MediationAdBridge.this, map);
                }
            });
        }
    }

    public static void notifyExtraInfoOf(MediationAdBridge mediationAdBridge, Map map) {
        mediationAdBridge.notifyExtraInfo(map);
    }

    /**
     * Sends the bid result map under key 50010 with code 40014.
     */
    private void notifyExtraInfo(Map<String, Object> map) {
        if (bridge != null) {
            ValueSetBuilder valueSet = ValueSetBuilder.create();
            valueSet.putObject(50010, map);
            bridge.call(40014, valueSet.build(), Void.class);
        }
    }

    @Override
    public void onBidWin(Map<String, Object> map) {
        if (settings == null) {
            return;
        }
        if (!settings.isBidding()) {
            return;
        }

        // The cached price is truncated to an int before it is sent, so a cpm of 12.9 is reported
        // as 12.
        final int ecpm = (int) getCpm();
        if(adInfo == null || !adInfo.needsThreadSwitch()){
            notifyBridgeValue(ecpm);
        } else {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MediationAdBridge.notifyBridgeValueOf(MediationAdBridge.this, ecpm);
                }
            });
        }
    }

    /**
     * Base cleanup runs first, then the bridge is told through code 40011.
     */
    @Override
    public void destroy() {
        super.destroy();
        notifyAdEvent();
    }

    /**
     * 通知出价结果
     * @param ecpm
     */
    private void notifyBridgeValue(int ecpm) {
        if (bridge != null) {
            ValueSetBuilder valueSet = ValueSetBuilder.create();
            valueSet.putInt(50007, ecpm);
            bridge.call(40013, valueSet.build(), Void.class);
        }
    }

    public static void notifyBridgeValueOf(MediationAdBridge mediationAdBridge, int ecpm) {
        mediationAdBridge.notifyBridgeValue(ecpm);
    }

    /**
     * 获取请求 id
     *
     * @return 请求 id
     */
    @Override
    public String getAdRequestId() {
        // Direct path returns "" when no id exists, but the timed path returns null on timeout or
        // failure.
        if (adInfo == null || !adInfo.needsThreadSwitch()) {
            return getRequestId();
        }
        return getRequestIdWithTimeout();
    }

    /**
     * getRequestId 包装，增加超时限制，并等待结果
     */
    private String getRequestIdWithTimeout() {
        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return MediationAdBridge.requestIdOf(MediationAdBridge.this);
            }
        });
        try {
            // Waits at most 500 ms; any Throwable is printed and leads to null.
            String result = future.get(500, TimeUnit.MILLISECONDS);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String requestIdOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.getRequestId();
    }

    /**
     * With a thread switch the display is posted to the main thread, since it touches views;
     * showAd returns before the ad is displayed.
     */
    @Override
    public void showAd(ViewGroup viewGroup) {
        if(adInfo == null || !adInfo.needsThreadSwitch()) {
            measureInContainer(viewGroup);
        } else {
            AdThreadExecutor.runOnMain(new Runnable() {
                @Override
                public void run() {
                    MediationAdBridge.measureInContainerOf(MediationAdBridge.this, viewGroup);
                }
            });
        }
    }

    public static void measureInContainerOf(MediationAdBridge mediationAdBridge, ViewGroup viewGroup) {
        mediationAdBridge.measureInContainer(viewGroup);
    }

    /**
     * Existing children are cleared so the container holds only what the bridge renders.
     */
    private void measureInContainer(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            Context context = viewGroup.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ViewGroup contentView = activity.findViewById(android.view.Window.ID_ANDROID_CONTENT);
                // A container with no parent, under an Activity, is added to the content view at
                // alpha 0 so it is attached while the bridge renders into it, then removed and
                // made opaque again. If the content view is missing it is displayed unattached;
                // containers that already have a parent or a non-Activity context are displayed as
                // they are.
                if (viewGroup.getParent() == null) {
                    // 未挂载的容器临时以透明方式加入 content 再交给 bridge
                    if (contentView != null) {
                        viewGroup.setAlpha(0f);
                        contentView.addView(viewGroup);
                    }
                    displayAd(viewGroup);
                    if (contentView != null) {
                        contentView.removeView(viewGroup);
                        viewGroup.setAlpha(1f);
                    }
                    return;
                }
            }
            displayAd(viewGroup);
        }
    }

    /**
     * Ad type 2 goes through code 40008, types 0 and 1 through code 40029; any other type, or
     * missing settings, displays nothing.
     */
    private void displayAd(ViewGroup viewGroup) {
        if (settings != null) {
            final int adType = settings.getAdType();
            if (adType == 2) {
                notifyAdView(viewGroup);
            } else if (adType == 0 || adType == 1) {
                notifyRenderView(viewGroup);
            }
        }
    }

    /**
     * Passes the container under key 50013 with code 40008.
     */
    private void notifyAdView(ViewGroup viewGroup) {
        if (bridge != null) {
            ValueSetBuilder valueSet = ValueSetBuilder.create();
            valueSet.putObject(50013, viewGroup);
            bridge.call(40008, valueSet.build(), null);
        }
    }

    /**
     * Same container key 50013 as notifyAdView but with code 40029.
     */
    private void notifyRenderView(ViewGroup viewGroup) {
        if (bridge != null) {
            ValueSetBuilder valueSet = ValueSetBuilder.create();
            valueSet.putObject(50013, viewGroup);
            bridge.call(40029, valueSet.build(), null);
        }
    }

    /**
     * 从 bridge 读取 request_id
     *
     * @return request_id，没有时为空串
     */
    public String getRequestId() {

        if(bridge != null) {
            // The bridge answers code 40015 with a map; only its "request_id" entry is used,
            // converted with toString.
            Map<String, Object> result = bridge.call(40015, null, Map.class);

            if (result != null) {
                Object reqId = result.get("request_id");
                if (reqId != null) {
                    return reqId.toString();
                }
            }
        }

        return "";
    }

    /**
     * With no error info the listener still gets an AdError with code 0 and an empty message; with
     * no listener nothing happens.
     */
    public void notifyError(AdErrorInfo adError) {
        if (getAdCallback() != null) {
            int code = 0;
            String msg = "";
            if (adError != null) {
                code = adError.getCode();
                msg = adError.getMessage();
            }
            getAdCallback().onAdError(new AdError(code, msg));
        }
    }

    /**
     * 获取出价价格
     */
    public double getEcpm() {
        // A missing bridge gives 0 before any thread dispatch is attempted.
        if(bridge == null) {
            return 0;
        }
        if (adInfo == null || !adInfo.needsThreadSwitch()) {
            return getBridgeEcpm();
        }
        return getEcpmWithTimeout();
    }

    private int getEcpmWithTimeout() {
        Future<Integer> future = AdThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return MediationAdBridge.ecpmOf(MediationAdBridge.this);
            }
        });

        try {
            // Waits at most 500 ms; a null result, timeout or failure gives 0.
            Integer result = future.get(500, TimeUnit.MILLISECONDS);
            return result == null ? 0 : result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Static entry point the executor task uses to read the bridge price.
     */
    public static int ecpmOf(MediationAdBridge bridgeAd) {
        return bridgeAd.getBridgeEcpm();
    }

    private int getBridgeEcpm() {
        if(bridge == null) {
            return 0;
        }
        // Code 40003 returns the price as an Integer; the value -1 is turned into 0, so callers
        // see 0 for both no bridge and no price.
        int result = bridge.call(40003, null, Integer.class);
        if (result == -1) {
            return 0;
        }
        return result;
    }

    /**
     * 销毁时通知 bridge
     */
    private void notifyAdEvent() {
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    private String getRequestInfo() {
        String requestInfo;

        // Same rule as the other queries: a thread switch moves the read to the executor with a
        // time limit.
        if (adInfo != null && adInfo.needsThreadSwitch()) {
            requestInfo = getRequestInfoSync();
        } else {
            requestInfo = getBridgeInfo();
        }

        return requestInfo;
    }

    private String getRequestInfoSync() {

        String requestInfo;

        Future<String> future = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return MediationAdBridge.requestInfoOf(MediationAdBridge.this);
            }
        });

        // A null result, timeout or failure all become an empty string, so the server-bidding
        // request info stored by the constructor is never null on this path.
        try {
            String result = future.get(500, TimeUnit.MILLISECONDS);
            requestInfo = result == null ? "" : result;
        } catch (Exception e) {
            requestInfo = "";
            e.printStackTrace();
        }

        return requestInfo;
    }

    /**
     * Static entry point the executor task uses to read the request info.
     */
    public static String requestInfoOf(MediationAdBridge mediationAdBridge) {
        return mediationAdBridge.getBridgeInfo();
    }

    private String getBridgeInfo() {

        // Code 40004 returns the request info string; without a bridge the result is empty.
        return bridge == null ? "" : bridge.call(40004, null, String.class);
    }
}
