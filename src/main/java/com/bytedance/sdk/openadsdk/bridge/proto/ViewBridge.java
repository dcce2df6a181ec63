/*
 * Adapts a view-based ad to the Bridge protocol: codes 110101–110110 become calls on abstract
 * attach, detach, reset, refresh and listener methods, and header, footer, content view, item
 * count, status and offsets are published through a cached ValueSet of getters. Like DialogBridge
 * it extends ActionBridge, so codes it does not return from directly go on into ActionBridge.call,
 * which serves the volume and AdEventSender codes. Listener arguments arrive as raw Bridge objects
 * and are wrapped in DownloadEventSender, SplashBridge, FullscreenBridge or InterstitialBridge
 * before reaching the subclass.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.adview.api.proto.wrapper.FullscreenBridge;
import com.bytedance.sdk.openadsdk.adview.api.proto.wrapper.InterstitialBridge;
import com.bytedance.sdk.openadsdk.adview.api.proto.wrapper.SplashBridge;
import com.bytedance.sdk.openadsdk.bridge.sender.DownloadEventSender;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proto.wrapper.MediationBannerResult;

import java.util.Map;

public abstract class ViewBridge extends ActionBridge implements Bridge {

    private ValueSet viewValues;

    /**
     * Only 110110 returns a value directly, the MediationBannerResult from getAdBanner. Every
     * other case breaks and returns whatever super.call gives, which is null for 1101xx codes. The
     * three container codes all read the ViewGroup from position 0, and 110109 also reads an
     * Activity from position 1.
     */
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 110101:
                reset();
                break;
            case 110102:
                DownloadEventSender downloadEventSender = new DownloadEventSender(valueSet.objectValue(0, Bridge.class));
                setDownloadListener(downloadEventSender);
                break;
            case 110103:
                SplashBridge adInteractionListener = new SplashBridge(valueSet.objectValue(0, Bridge.class));
                setCallback(adInteractionListener);
                break;
            case 110104:
                refresh();
                break;
            case 110105:
                FullscreenBridge interactionCallback = new FullscreenBridge(valueSet.objectValue(0, Bridge.class));
                setFullscreenListener(interactionCallback);
                break;

            case 110106:
                InterstitialBridge interstitialBridge = new InterstitialBridge(valueSet.objectValue(0, Bridge.class));
                setInterstitialListener(interstitialBridge);
                break;
            case 110107:
                ViewGroup viewGroup = valueSet.objectValue(0, ViewGroup.class);
                detachFrom(viewGroup);
                break;
            case 110108:
                ViewGroup attachContainer = valueSet.objectValue(0, ViewGroup.class);
                attachTo(attachContainer);
                break;
            case 110109:
                ViewGroup activityContainer = valueSet.objectValue(0, ViewGroup.class);
                Activity activity = valueSet.objectValue(1, Activity.class);
                attachToActivity(activityContainer, activity);
                break;
            case 110110:
                return (T) getAdBanner();
        }

        return super.call(i, valueSet, cls);
    }

    /**
     * Uses a cache separate from ActionBridge's; it is built on the first call from the parent's
     * values plus keys 110001–110006, then reused.
     */
    public ValueSet values() {
        if (viewValues != null) {
            return viewValues;
        }
        viewValues = buildViewValues();
        return viewValues;
    }

    private ValueSet buildViewValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.from(super.values());
        // Each getter calls its accessor when get() runs, so the views, item count, status and
        // offsets reflect the subclass state at read time rather than at build time.
        vsBuilder.putObject(110001, new ValueSet.ValueGetter<View>() {
            @Override
            public View get() {
                return getHeaderView();
            }
        });
        vsBuilder.putObject(110002, new ValueSet.ValueGetter<View>() {
            @Override
            public View get() {
                return getFooterView();
            }
        });
        vsBuilder.putObject(110003, new ValueSet.ValueGetter<View>() {
            @Override
            public View get() {
                return getContentView();
            }
        });
        vsBuilder.putObject(110004, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return getItemCount();
            }
        });
        vsBuilder.putObject(110005, new ValueSet.ValueGetter<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return getStatus();
            }
        });
        vsBuilder.putObject(110006, new ValueSet.ValueGetter<int[]>() {
            @Override
            public int[] get() {
                return getOffsets();
            }
        });

        return vsBuilder.build();
    }


    public abstract int[] getOffsets();

    public abstract Map<String, Object> getStatus();

    public abstract int getItemCount();

    public abstract View getFooterView();

    public abstract View getHeaderView();

    public abstract View getContentView();

    /**
     * Served directly for code 110110 without going through ActionBridge.
     */
    public abstract MediationBannerResult getAdBanner();

    /**
     * 添加附加到控件
     *
     * @param viewGroup 父控件
     */
    public abstract void attachTo(ViewGroup viewGroup);

    /**
     * 获取绑定的activty进行添加控件
     */
    public abstract void attachToActivity(ViewGroup viewGroup, Activity activity);

    /**
     * 回收控件
     */
    public abstract void detachFrom(ViewGroup viewGroup);

    /**
     * Overloads ActionBridge.setCallback(AdEventSender): code 110103 arrives here with a
     * SplashBridge, while 210104 reaches the inherited form.
     */
    public abstract void setCallback(SplashBridge callback);

    public abstract void setFullscreenListener(FullscreenBridge listener);

    public abstract void setInterstitialListener(InterstitialBridge listener);

    /**
     * Receives the DownloadEventSender built from the Bridge sent with code 110102.
     */
    public abstract void setDownloadListener(DownloadEventSender sender);

    /**
     * 重置现有的数据
     */
    public abstract void reset();

    /**
     * Invoked for code 110104 without reading any argument from the set.
     */
    public abstract void refresh();

}
