/*
 * Connects an ad that talks over a Bridge to the mediation ad base. Each outbound action, such as
 * registering, reading price, tag, readiness or request id, reporting price or extras, showing and
 * destroying, becomes a bridge.call with a numeric call type and a ValueSet. Inbound events arrive
 * through this class's own call method and are forwarded to the ad listener. The constructor first
 * registers this instance with the bridge, then reads either a bidding price or a level tag. In
 * async mode, reads run on AdThreadExecutor and are awaited for at most 500 ms with fallbacks,
 * reports go to a worker thread, and showing goes to the main thread.
 */
package com.bytedance.msdk.core.bridge;

import valueset.ValueSetBuilder;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.MediationAdBase;
import com.bytedance.msdk.api.ad.AdInfo;
import com.bytedance.msdk.api.callback.ad.bridge.BridgeAdListener;
import com.bytedance.msdk.api.net.NetInfo;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.msdk.core.mediation.custom.loader.AdConfigHolder;
import com.bytedance.msdk.common.thread.AdThreadExecutor;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * MediationAdBridge
 *
 * 桥接适配器，通过Bridge与广告SDK通信。
 * 使用桥接Bridge实现广告事件的回调和数据交互。
 *
 * 核心功能：
 * 1. 桥接通信
 * 2. 生命周期管理
 * 3. 数据传递
 */
public class MediationAdBridge extends MediationAdBase implements Bridge {

    /**
     * Bridge桥接实例，用于与广告SDK通信
     */
    private Bridge bridge;

    /**
     * 广告请求配置实例，存储广告请求的配置信息
     */
    private AdRequestInfo mediationConfig;

    /**
     * 广告配置持有者，用于管理广告的配置信息
     */
    private AdConfigHolder adConfig;

    /**
     * 广告信息实例，存储广告的基本信息
     */
    private AdInfo adInfo;

    /**
     * MediationAdBridge 构造函数
     * 初始化广告桥接器并配置相关属性
     *
     * @param config AdConfigHolder 广告配置信息
     * @param bridge Bridge 桥接实例，用于与广告SDK通信
     */
    public MediationAdBridge(
            AdConfigHolder config,
            Bridge bridge) {
        // The fields are assigned before registration and value reads because those helpers read
        // bridge and adConfig. config itself must be non-null, since its fields are read directly.
        this.bridge = bridge;
        this.adConfig = config;
        this.mediationConfig = config.requestInfo;
        this.adInfo = config.adInfo;
        // Registration runs before any value is read from the bridge, so the far side already
        // holds this instance when it is first queried.
        registerBridgeListener();
        if (mediationConfig != null) {
            // Bidding takes priority: a level tag is fetched only for non-bidding requests that
            // ask for one. For example, a bridge price of 120 becomes setPrice(120.0), and -1
            // becomes setPrice(0.0).
            if (mediationConfig.isBidding()) {
                setPrice(resolveIntValue());
            } else if (mediationConfig.needsLevelTag()) {
                setLevelTag(resolveStringValue());
            }
        }
    }

    /**
     * 检查广告是否准备就绪
     * 根据配置选择同步或异步方式检查广告状态
     *
     * @return AdIsReadyStatus 广告准备状态
     */
    @Override
    public MediationConstant.AdIsReadyStatus getAdIsReadyStatus() {
        // Async mode moves the bridge query to a worker and bounds the wait. Sync mode queries on
        // the calling thread.
        if (adConfig != null && adConfig.isAsync()) {
            return checkAdIsReadyAsync();
        } else {
            return checkAdIsReady();
        }
    }

    /**
     * 桥接方法调用
     * 用于与广告SDK进行各种操作调用
     *
     * @param type 调用类型，用于区分不同的操作
     * @param valueSet 值集合，包含操作所需的参数数据
     * @param handlerType 处理类型，指定返回值的类型
     * @return 调用结果，根据type和handlerType返回相应的数据
     */
    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> handlerType) {
        // Call types 60002, 60004, 60005 and 60006 map to skip, countdown finish, volume on and
        // volume off. Each is forwarded only when ad is a BridgeAdListener. Other types are
        // ignored, and null is returned whatever handlerType asks for.
        if (type == 60002) {
            if (ad instanceof BridgeAdListener) {
                getInteractionAd().onSkip();
            }
        } else if (type == 60004) {
            if (ad instanceof BridgeAdListener) {
                getInteractionAd().onCountdownFinish();
            }
        } else if (type == 60005) {
            if (ad instanceof BridgeAdListener) {
                getInteractionAd().onVolumeOn();
            }
        } else if (type == 60006) {
            if (ad instanceof BridgeAdListener) {
                getInteractionAd().onVolumeOff();
            }
        } else if (type == 60007) {
            // Extras are read under key 50010, the same key sendMapToBridge uses outbound.
            final Map<String, Object> extras = valueSet.objectValue(50010, Map.class);
            if (ad instanceof BridgeAdListener) {
                // A fresh HashMap gives the NetInfo its own map, so later changes to the caller's
                // map do not show through getExtra. Null extras yield an empty map.
                final Map<String, Object> extrasCopy = new HashMap<>();
                if (extras != null) {
                    extrasCopy.putAll(extras);
                }
                // 将map封装为NetInfo对象
                NetInfo netInfo = new NetInfo() {

                    @Override
                    public String getAdUnitId() {
                        // adInfo is read each time the getter runs, not when the NetInfo is built.
                        // An absent adInfo gives an empty id.
                        if (adInfo != null) {
                            return adInfo.getAdUnitId();
                        }
                        return "";
                    }

                    @Override
                    public float getVolume() {
                        if (adInfo != null) {
                            return adInfo.getVolume();
                        }
                        // With no adInfo the volume reported is 0.
                        return 0f;
                    }

                    @Override
                    public boolean isSuccess() {
                        // Every NetInfo built here reports success; no failure path produces one.
                        return true;
                    }

                    @Override
                    public Map<String, Object> getExtra() {
                        return extrasCopy;
                    }
                };
                getInteractionAd().onNetInfo(netInfo);
            }
        }
        return null;
    }

    /**
     * 获取值集合
     * 返回当前桥接器中存储的值集合
     *
     * @return ValueSet 值集合，包含桥接器中存储的各种数据
     */
    @Override
    public ValueSet values() {
        // This bridge exposes no stored values to the other side.
        return null;
    }

    /**
     * 获取广告回调实例
     * 通过类型转换获取广告回调实例
     *
     * @return BridgeAdListener 广告回调实例
     */
    private BridgeAdListener getInteractionAd() {
        // The cast is unchecked here. Every caller in call tests instanceof BridgeAdListener
        // first.
        return (BridgeAdListener) ad;
    }

    /**
     * 判断是否为桥接适配器
     * 返回true表示当前实例是桥接适配器
     *
     * @return boolean 始终返回true
     */
    @Override
    public boolean isBridgeAd() {
        return true;
    }

    /**
     * 注册桥接监听器
     * 通过桥接器向对方注册自己的监听器
     */
    private void registerBridgeListener() {
        if (bridge != null) {
            // This instance is passed under key 50009 with call type 40009 so the far side can
            // call back into call(). If bridge is null, nothing is registered.
            ValueSetBuilder v = ValueSetBuilder.create();
            v.putObject(50009, this);
            bridge.call(40009, v.build(), null);
        }
    }

    /**
     * 发送价格值到桥接器
     * 将价格信息发送到桥接器中
     *
     * @param value 价格值
     */
    private void sendIntValue(int value) {
        if (bridge != null) {
            ValueSetBuilder v = ValueSetBuilder.create();
            // Used only by handleActivity, which sends this price before the activity.
            v.putInt(50007, value);
            bridge.call(40007, v.build(), null);
        }
    }

    /**
     * 发送Activity到桥接器
     * 将Activity实例发送到桥接器中
     *
     * @param activity 目标Activity实例
     */
    private void sendActivityToBridge(Activity activity) {
        if (bridge != null) {
            ValueSetBuilder v = ValueSetBuilder.create();
            // The activity goes under key 50008 with call type 40008. This is the step that hands
            // the show over to the bridge.
            v.putObject(50008, activity);
            bridge.call(40008, v.build(), null);
        }
    }

    /**
     * 发送映射数据到桥接器
     * 将包含键值对的Map数据发送到桥接器
     *
     * @param map 包含广告相关信息的Map数据
     */
    private void sendMapToBridge(Map<String, Object> map) {
        if (bridge != null) {
            ValueSetBuilder v = ValueSetBuilder.create();
            v.putObject(50010, map);
            // The map object itself is placed in the ValueSet, under key 50010.
            bridge.call(40014, v.build(), Void.class);
        }
    }

    /**
     * 通过桥接器查询广告是否有效
     *
     * @return boolean 桥接器返回的结果，桥接不可用时返回false
     */
    @Override
    public boolean isAdValid() {
        if (bridge != null) {
            // The Boolean result is unboxed directly. A null bridge means the ad counts as
            // invalid.
            return bridge.call(40012, null, Boolean.class);
        }
        return false;
    }

    /**
     * 上报价格
     * 竞价模式下将当前价格通过桥接器通知对方
     *
     * @param extras 附加信息
     */
    @Override
    public void reportPrice(Map<String, Object> extras) {
        // Only bidding requests report a price. Without a request config nothing is sent.
        if (mediationConfig == null) {
            return;
        }
        if (!mediationConfig.isBidding()) {
            return;
        }
        // The base price is truncated to int, so 12.9 is sent as 12. It is captured before the
        // thread hop, so the worker sends the value that was current at report time.
        final int price = (int) getPrice();
        if (adConfig != null && adConfig.isAsync()) {
            // 在工作线程中通知价格
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Call type 40013 is used here, while sendIntValue sends the same key 50007
                    // under 40007.
                    notifyIntValue(price);
                }
            });
        } else {
            notifyIntValue(price);
        }
    }

    /**
     * 通知价格值到桥接器
     * 将价格信息通知到桥接器中
     *
     * @param value 价格值
     */
    private void notifyIntValue(int value) {
        if (bridge != null) {
            ValueSetBuilder v = ValueSetBuilder.create();
            v.putInt(50007, value);
            bridge.call(40013, v.build(), Void.class);
        }
    }

    /**
     * 展示广告
     * 根据配置在主线程或当前线程中将Activity交给桥接器
     *
     * @param act 目标Activity实例
     * @param scenes 广告场景类型
     */
    @Override
    public void showAd(final Activity act
            , TTAdConstant.RitScenes scenes, String sceneDescription) {
        // In async mode the activity is handed over on the main thread. Otherwise it is handed
        // over on the caller's thread, whatever that is.
        if (adConfig != null && adConfig.isAsync()) {
            AdThreadExecutor.runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleActivity(act);
                }
            });
        } else {
            handleActivity(act);
        }
    }

    /**
     * 处理Activity
     * 将Activity发送到桥接器中
     *
     * @param activity 目标Activity实例
     */
    private void handleActivity(Activity activity) {
        // When configured, a fresh price is fetched from the bridge, not the stored one. It is
        // sent before the activity, so 40007 always precedes 40008.
        if (mediationConfig != null && mediationConfig.needsPriceOnShow()) {
            sendIntValue(callForInt());
        }
        sendActivityToBridge(activity);
    }

    /**
     * 销毁广告
     * 通知桥接器释放广告
     */
    @Override
    public void destroy() {
        // Base cleanup runs first, then the bridge is told with call type 40011.
        super.destroy();
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    /**
     * 获取请求ID
     * 根据配置选择同步或异步方式获取请求ID
     *
     * @return 当前广告的请求ID
     */
    @Override
    public String getRequestId() {
        // Sync mode returns an empty string when no id is found. Async mode can also return null
        // on timeout or failure.
        if (adConfig != null && adConfig.isAsync()) {
            return getRequestIdAsync();
        } else {
            return readRequestId();
        }
    }

    /**
     * 获取价格值
     * 通过桥接器获取广告的价格值
     *
     * @return int 广告价格值，如果桥接不可用则返回0
     */
    private int callForInt() {
        if (bridge == null) {
            return 0;
        }
        // The Integer result is unboxed. The value -1 is folded to 0, so 250 passes through
        // unchanged and -1 yields 0.
        int result = bridge.call(40003, null, Integer.class);
        if (result == -1) {
            return 0;
        }
        return result;
    }

    /**
     * 获取字符串值
     * 通过桥接器获取字符串值
     *
     * @return String 桥接器返回的字符串，如果桥接不可用则返回空字符串
     */
    private String callForString() {
        if (bridge == null) {
            return "";
        }
        // Whatever the bridge returns, null included, is passed back. Only the async path in
        // getStringValueAsync maps null to an empty string.
        return bridge.call(40004, null, String.class);
    }

    /**
     * 从桥接器获取请求ID
     * 通过桥接器获取广告请求的唯一标识符
     *
     * @return String 请求ID，如果桥接不可用则返回空字符串
     */
    private String readRequestId() {
        String requestId = "";
        if (bridge != null) {
            // The id comes from the "request_id" entry of the map returned for call type 40015,
            // converted by toString. For example, a Long 42 becomes "42", and a missing entry or
            // map leaves "".
            Map<String, Object> requestInfo = bridge.call(40015, null, Map.class);
            if (requestInfo != null) {
                Object id = requestInfo.get("request_id");
                if (id != null) {
                    requestId = id.toString();
                }
            }
        }
        return requestId;
    }

    /**
     * 异步获取请求ID
     * 通过桥接器异步获取广告的请求ID
     *
     * @return String 广告的请求ID，如果获取失败则返回null
     */
    private String getRequestIdAsync() {
        Future<String> requestIdFuture = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return readRequestId();
            }
        });
        try {
            // The caller blocks for at most 500 ms. A timeout, an interruption or an error inside
            // readRequestId all end in the null return below.
            return requestIdFuture.get(500L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取价格值并处理
     * 根据配置选择同步或异步方式获取广告的价格值
     *
     * @return 价格值，如果桥接不可用则返回0
     */
    private double resolveIntValue() {
        // Returns double so the result can go straight to setPrice. A null bridge gives 0 without
        // submitting any task.
        if (bridge == null) {
            return 0;
        }
        if (adConfig != null && adConfig.isAsync()) {
            return getIntValueAsync();
        } else {
            return callForInt();
        }
    }

    /**
     * 异步获取价格值
     * 通过桥接器异步获取广告的价格值
     *
     * @return int 广告价格值，如果获取失败则返回0
     */
    private int getIntValueAsync() {
        Future<Integer> priceFuture = AdThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return callForInt();
            }
        });
        try {
            // A null result or any failure, including the 500 ms timeout, gives a price of 0.
            Integer price = priceFuture.get(500L, TimeUnit.MILLISECONDS);
            return price != null ? price : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取字符串值并处理
     * 根据配置选择同步或异步方式获取字符串值
     *
     * @return 字符串值，如果处理失败则返回空字符串
     */
    private String resolveStringValue() {
        // Sync mode may return null if the bridge does. The async path always returns a non-null
        // string.
        if (adConfig != null && adConfig.isAsync()) {
            return getStringValueAsync();
        } else {
            return callForString();
        }
    }

    /**
     * 异步获取字符串值
     * 通过桥接器异步获取字符串值
     *
     * @return String 字符串值，如果获取失败则返回空字符串
     */
    private String getStringValueAsync() {
        Future<String> stringFuture = AdThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return callForString();
            }
        });
        String str = "";
        try {
            // If the bridge answers within 500 ms its string is kept, with null mapped to "". A
            // timeout or error returns "" at once.
            str = stringFuture.get(500L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return str != null ? str : "";
    }

    /**
     * 检查广告是否准备就绪
     * 通过桥接器检查广告是否已准备好展示
     *
     * @return AdIsReadyStatus 广告准备就绪返回AD_IS_READY，否则返回AD_IS_NOT_READY
     */
    private MediationConstant.AdIsReadyStatus checkAdIsReady() {
        if (bridge != null) {
            boolean result = bridge.call(40010,
                    null,
                    Boolean.class);
            if (result) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 异步检查广告是否准备就绪
     * 通过桥接器异步检查广告是否已准备好展示
     *
     * @return AdIsReadyStatus 广告准备就绪返回AD_IS_READY，否则返回AD_IS_NOT_READY
     */
    private MediationConstant.AdIsReadyStatus checkAdIsReadyAsync() {
        Future<MediationConstant.AdIsReadyStatus> readyFuture = AdThreadExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return checkAdIsReady();
            }
        });
        MediationConstant.AdIsReadyStatus isReady = null;
        try {
            // A null status or any failure, including the 500 ms timeout, counts as not ready.
            isReady = readyFuture.get(500L, TimeUnit.MILLISECONDS);
            if (isReady != null) {
                return isReady;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * 上报附加信息
     * 竞价模式下将附加信息通过桥接器通知对方
     *
     * @param abTestInfo 附加信息
     */
    @Override
    public void reportExtra(final Map<String, Object> abTestInfo) {
        // Extras are sent only for bidding requests with a non-null map. Each guard returns
        // silently.
        if (mediationConfig == null) {
            return;
        }
        if (!mediationConfig.isBidding()) {
            return;
        }
        if (abTestInfo == null) {
            return;
        }
        if (adConfig != null && adConfig.isAsync()) {
            // 在工作线程中发送附加信息
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The map reference is captured by the Runnable, so the worker sends the same
                    // map object the caller passed in.
                    sendMapToBridge(abTestInfo);
                }
            });
        } else {
            sendMapToBridge(abTestInfo);
        }

    }

}
