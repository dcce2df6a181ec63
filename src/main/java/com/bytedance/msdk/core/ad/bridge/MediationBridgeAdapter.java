/*
 * Adapts a caller-side Bridge to the mediation ad base: the constructor hands this instance to the
 * caller, then sets either a CPM (bidding) or an adn id (waterfall) that it fetched back from the
 * caller. Ready status, price, request id and view are each read by sending a numeric method code
 * to the caller and converting the reply. When the config holder's useAsyncCall() is true, these
 * reads run on AdThreadExecutor and wait at most 500 ms, with a default on timeout or failure.
 * Codes coming back through call() go to the custom adapter, and destroy() flags the instance and
 * posts a dismiss notice.
 */
package com.bytedance.msdk.core.ad.bridge;

import valueset.ValueSetBuilder;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.custom.adapter.base.CustomAdapterEvents;
import com.bytedance.msdk.api.model.AdSlotConfig;
import com.bytedance.msdk.base.MediationAdBase;
import com.bytedance.msdk.core.ad.adapter.bridge.AdConfigHolder;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.msdk.core.stats.StatsReporter;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MediationBridgeAdapter extends MediationAdBase implements Bridge {

    /**
     * Written by destroy() and read by isDestroyed(); volatile makes the write visible to readers
     * on other threads.
     */
    private volatile boolean destroyed = false;

    private AdConfigHolder request;

    private AdRequestInfo adInfo;

    private Bridge caller;

    private AdSlotConfig adSlot;

    public MediationBridgeAdapter(AdConfigHolder request, Bridge caller) {
        this.caller = caller;
        this.request = request;
        this.adInfo = request.requestInfo;
        this.adSlot = request.adSlot;
        // Registration runs before the price or id lookups below, so the caller already holds this
        // instance when those queries reach it.
        registerBridge();
        // Bidding is checked first; info that is neither bidding nor waterfall sets nothing, and
        // null info skips both.
        if (adInfo != null) {
            if (adInfo.isBidding()) {
                setCpm(getPriceValue());
            } else if (adInfo.isWaterfall()) {
                setAdnId(resolveRequestId());
            }
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        if (request != null && request.useAsyncCall()) {
            return checkAdReadyAsync();
        } else {
            return checkReadyStatus();
        }
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> returnClass) {
        // Only these three codes do anything, and only when the adapter implements
        // CustomAdapterEvents; any other code is ignored and the result is always null, whatever
        // returnClass asks for.
        if (method == 60009) {
            if (adapter instanceof CustomAdapterEvents) {
                getAdapter().passContext(null);
            }
        } else if (method == 60006) {
            if (adapter instanceof CustomAdapterEvents) {
                if (adSlot != null) {
                    // Slot stats are reported before the show event, and only when a slot config
                    // exists.
                    StatsReporter.report(adSlot.getStatsInfo());
                }
                getAdapter().reportShowEvent();
            }
        } else if (method == 60004) {
            if (adapter instanceof CustomAdapterEvents) {
                getAdapter().reportAvid(null);
            }
        }
        return null;
    }

    @Override
    public View getView() {
        return getAdView();
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public boolean isDestroyed() {
        return this.destroyed;
    }

    /**
     * Unchecked cast; every caller in this class tests instanceof CustomAdapterEvents first.
     */
    private CustomAdapterEvents getAdapter() {
        return (CustomAdapterEvents) adapter;
    }

    @Override
    public void destroy() {
        // The base teardown and the flag happen on the calling thread, while the dismiss call to
        // the caller runs later on the executor.
        super.destroy();
        destroyed = true;
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notifyAdDismiss();
            }
        });
    }

    /**
     * Sends this object under key 50009 with code 40009; with no caller nothing is registered.
     */
    private void registerBridge() {
        if (caller != null) {
            ValueSetBuilder valueSetBuilder = ValueSetBuilder.create();
            valueSetBuilder
                    .putObject(50009, this);
            caller.call(40009, valueSetBuilder.build(), null);
        }
    }

    @Override
    public void sendPriceNotice(Map<String, Object> extras) {
        // Price notices are sent only for bidding requests with request info present.
        if (adInfo == null) {
            return;
        }
        if (!adInfo.isBidding()) {
            return;
        }
        // The cast truncates toward zero (12.9 becomes 12), and the value is captured here so a
        // posted task sends the CPM as it was at call time.
        final int price = (int) getCpm();
        if (request != null && request.useAsyncCall()) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    notifyPrice(price);
                }
            });
        } else {
            notifyPrice(price);
        }
    }

    @Override
    public void sendExtraNotice(final Map<String, Object> extras) {
        if (adInfo == null) {
            return;
        }
        if (!adInfo.isBidding()) {
            return;
        }
        // Unlike price notices, a null extras map is dropped rather than sent.
        if (extras == null) {
            return;
        }
        if (request != null && request.useAsyncCall()) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    sendExtras(extras);
                }
            });
        } else {
            sendExtras(extras);
        }
    }

    @Override
    public String getRequestId() {
        if (request != null && request.useAsyncCall()) {
            return getRequestIdAsync();
        } else {
            return extractRequestId();
        }
    }

    private void notifyPrice(int price) {
        if (caller == null) {
            return;
        }
        ValueSetBuilder valueSetBuilder = ValueSetBuilder.create();
        valueSetBuilder
                .putInt(50007, price);
        // The price goes under key 50007 with code 40013.
        caller.call(40013, valueSetBuilder.build(), Void.class);
    }

    private void sendExtras(Map<String, Object> extras) {
        if (caller == null) {
            return;
        }
        ValueSetBuilder valueSetBuilder = ValueSetBuilder.create();
        valueSetBuilder
                .putObject(50010, extras);
        // The extras map goes under key 50010 with code 40014.
        caller.call(40014, valueSetBuilder.build(), Void.class);
    }

    /**
     * Used only by the constructor for bidding requests; without a caller the CPM becomes 0.
     */
    private double getPriceValue() {
        if (caller == null) {
            return 0d;
        }
        if (request != null && request.useAsyncCall()) {
            return getPriceAsync();
        } else {
            return getPrice();
        }
    }

    /**
     * 在子线程中获取requestId，最多等待500毫秒
     */
    private String getRequestIdAsync() {
        Future<String> httpTask = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String requestId = extractRequestId();
                return requestId;
            }
        });
        try {
            // On timeout, interruption or failure this returns null, not the empty string
            // extractRequestId uses; the submitted task is not cancelled and may still finish in
            // the background.
            return httpTask.get(500, TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Used by the constructor for waterfall requests; both paths read the string from code 40004.
     */
    private String resolveRequestId() {
        if (request != null && request.useAsyncCall()) {
            return fetchRequestIdAsync();
        } else {
            return fetchSdkVersion();
        }
    }

    /**
     * 在子线程中获取，最多等待500毫秒，超时或失败返回空字符串
     */
    private String fetchRequestIdAsync() {
        Future<String> httpTask = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String reqId = fetchSdkVersion();
                return reqId;
            }
        });
        String requestId = null;
        try {
            requestId = httpTask.get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A timeout, a failure or a null reply all become an empty string, so the async path never
        // returns null, while the sync path can.
        return requestId != null ? requestId : "";
    }

    /**
     * 在子线程中查询广告是否准备好，最多等待500毫秒
     */
    private MediationConstant.AdIsReadyStatus checkAdReadyAsync() {
        Future<MediationConstant.AdIsReadyStatus> httpTask = AdThreadExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                MediationConstant.AdIsReadyStatus isReadyStatus = checkReadyStatus();
                return isReadyStatus;
            }
        });
        try {
            MediationConstant.AdIsReadyStatus isReadyStatus = httpTask.get(500, TimeUnit.MILLISECONDS);
            // A null reply is treated as not ready, the same as a timeout.
            return isReadyStatus != null ? isReadyStatus : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 在子线程中获取price，最多等待500毫秒
     */
    private int getPriceAsync() {
        Future<Integer> httpTask = AdThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int price = getPrice();
                return price;
            }
        });
        Integer price = null;
        try {
            price = httpTask.get(500, TimeUnit.MILLISECONDS);
            // A null reply or any exception, including the 500 ms timeout, yields 0.
            return price != null ? price : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int getPrice() {
        if (caller == null) {
            return 0;
        }
        Integer price = caller.call(40003, null, Integer.class);
        // The caller's -1 is mapped to 0, so a reply of -1 gives 0 and 150 gives 150.
        price = price == -1 ? 0 : price;
        return price;
    }

    private MediationConstant.AdIsReadyStatus checkReadyStatus() {
        if (caller == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        Boolean isReady = caller.call(40010, null, Boolean.class);
        // Only a true reply maps to ready.
        return isReady ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private String fetchSdkVersion() {
        if (caller == null) {
            return "";
        }
        // The caller's reply is returned unchanged, so it can be null even though the no-caller
        // case returns an empty string.
        String sdkVersion = caller.call(40004, null, String.class);
        return sdkVersion;
    }

    private View getAdView() {
        if (caller == null) {
            return null;
        }
        // Returns null when there is no caller, so getView() can yield no view.
        View view = caller.call(40035, null, View.class);
        return view;
    }

    private void notifyAdDismiss() {
        if (caller == null) {
            return;
        }
        // Sends code 40011 with no payload; it runs on the executor thread posted by destroy().
        caller.call(40011, null, Void.class);
    }

    private String extractRequestId() {
        if (caller == null) {
            return "";
        }
        // Reads the "request_id" entry from the map returned for code 40015 and converts it with
        // toString(); a missing map or key gives an empty string.
        Map result = caller.call(40015, null, Map.class);
        if (result != null) {
            Object requestId = result.get("request_id");
            if (requestId != null) {
                return requestId.toString();
            }
        }
        return "";
    }
}
