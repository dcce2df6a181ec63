/*
 * Adapts an interstitial ad to the Bridge protocol. values() extends ActionBridge's value set with
 * keys 120001 to 120004, and call() handles its own ids before delegating to ActionBridge. The
 * value set is built on first request and cached in interstitialValues. Three listener setters,
 * initialisation with an event sender and two launch variants are routed to abstract methods, and
 * each incoming Bridge is wrapped first.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.bridge.proto.listener.EventSenderWrapper;
import com.bytedance.sdk.openadsdk.interstitial.api.proto.bridge.InterstitialCallbackWrapper;
import com.bytedance.sdk.openadsdk.interstitial.api.proto.bridge.InterstitialListenerWrapper;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge.MediationDataBridge;

import java.util.Map;

public abstract class InterstitialBridge extends ActionBridge implements Bridge {
    /**
     * Null until values() first runs; then it holds the merged value set that every later values()
     * call returns.
     */
    private ValueSet interstitialValues;

    /**
     * Same layout as the full-screen bridge, but under 1200xx keys. getDuration() is boxed to
     * Integer and getTimestamp() to Long.
     */
    private ValueSet buildInterstitialValues() {
        ValueSetBuilder builder = ValueSetBuilder.from(super.values());
        builder.putObject(120001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                // Key 120001 is backed by the abstract int method buildValues(), which is separate
                // from buildInterstitialValues().
                return buildValues();
            }
        });
        builder.putObject(120002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getExtras();
            }
        });
        builder.putObject(120003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getDuration();
            }
        });
        builder.putObject(120004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getTimestamp();
            }
        });
        return builder.build();
    }

    /**
     * Handled ids that return nothing, and any unknown id, finish in super.call. 121109 is the
     * only case that returns its own result.
     */
    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        EventSenderWrapper sender;
        switch (methodId) {
            case 120101:
                // 120101 and 120102 both wrap the argument in InterstitialCallbackWrapper but hand
                // it to different setters, setCallback and setVideoListener. 120103 uses
                // InterstitialListenerWrapper instead.
                setCallback(new InterstitialCallbackWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 120102:
                setVideoListener(new InterstitialCallbackWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 120103:
                setListener(new InterstitialListenerWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 120104:
                sender = new EventSenderWrapper(args.objectValue(0, Bridge.class));
                handleInit(sender);
                break;
            case 120105:
                launch(args.objectValue(0, Activity.class));
                break;
            case 120106:
                // Reads three positional arguments: the Activity, a RitScenes value and a String.
                launchWithScene(args.objectValue(0, Activity.class), args.objectValue(1, TTAdConstant.RitScenes.class), args.objectValue(2, String.class));
                break;
            // Unlike the other cases, this id is 121109 rather than part of the 1201xx sequence.
            // It returns the mediation data directly without reaching ActionBridge.
            case 121109:
                return (T) getMediationData();
        }
        return super.call(methodId, args, returnClass);
    }

    @Override
    public ValueSet values() {
        if (interstitialValues != null) {
            return interstitialValues;
        }
        interstitialValues = buildInterstitialValues();
        return interstitialValues;
    }

    public abstract int buildValues();

    public abstract MediationDataBridge getMediationData();

    public abstract Map<String, Object> getExtras();

    public abstract int getDuration();

    public abstract long getTimestamp();

    public abstract void setCallback(InterstitialCallbackWrapper callback);

    public abstract void setVideoListener(InterstitialCallbackWrapper listener);

    public abstract void setListener(InterstitialListenerWrapper listener);

    public abstract void handleInit(EventSenderWrapper sender);

    public abstract void launch(Activity activity);

    public abstract void launchWithScene(Activity activity, TTAdConstant.RitScenes ritScenes, String str);
}
