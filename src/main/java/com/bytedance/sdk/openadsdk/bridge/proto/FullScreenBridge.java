/*
 * Adapts a full-screen ad to the Bridge protocol using the same layering as the other ad bridges.
 * values() extends ActionBridge's value set with keys 130001 to 130004, and call() handles ids
 * 130101 to 130106 before delegating to ActionBridge. The value set is built once and cached in
 * fullScreenValues. Callback registration, initialisation and launching go to abstract methods,
 * and each incoming Bridge listener is wrapped before it is handed over.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.bridge.proto.listener.EventSenderWrapper;
import com.bytedance.sdk.openadsdk.fullscreen.api.proto.bridge.FullScreenCallbackWrapper;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge.MediationConfigBridge;

import java.util.Map;

public abstract class FullScreenBridge extends ActionBridge implements Bridge {
    /**
     * Null until values() first runs; afterwards it holds the combined ActionBridge and
     * full-screen value set.
     */
    private ValueSet fullScreenValues;

    /**
     * The getters box getDuration()'s int to Integer and getTimestamp()'s long to Long.
     * getExtras() is returned as the Map itself.
     */
    private ValueSet buildFullScreenValues() {
        ValueSetBuilder builder = ValueSetBuilder.from(super.values());
        builder.putObject(130001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                // Key 130001 is backed by the abstract int method buildValues(), which is separate
                // from buildFullScreenValues().
                return buildValues();
            }
        });
        builder.putObject(130002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getExtras();
            }
        });
        builder.putObject(130003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getDuration();
            }
        });
        builder.putObject(130004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getTimestamp();
            }
        });
        return builder.build();
    }

    /**
     * Only 130106 returns without consulting ActionBridge. The other handled ids, and any id not
     * listed, end in super.call with the same arguments.
     */
    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        EventSenderWrapper sender;
        switch (methodId) {
            case 130101:
                setCallback(new FullScreenCallbackWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 130102:
                sender = new EventSenderWrapper(args.objectValue(0, Bridge.class));
                handleInit(sender);
                break;
            case 130103:
                launch(args.objectValue(0, Activity.class));
                break;
            case 130104:
                // Reads three positional arguments: an Activity, a TTAdConstant.RitScenes value
                // and a String.
                launchWithScene(args.objectValue(0, Activity.class), args.objectValue(1, TTAdConstant.RitScenes.class), args.objectValue(2, String.class));
                break;
            case 130106:
                return (T) getMediationConfig();
        }
        return super.call(methodId, args, returnClass);
    }

    /**
     * The first call builds and stores the set, and later calls reuse it.
     */
    @Override
    public ValueSet values() {
        if (fullScreenValues != null) {
            return fullScreenValues;
        }
        fullScreenValues = buildFullScreenValues();
        return fullScreenValues;
    }

    public abstract int buildValues();

    public abstract MediationConfigBridge getMediationConfig();

    public abstract Map<String, Object> getExtras();

    public abstract int getDuration();

    public abstract long getTimestamp();

    public abstract void setCallback(FullScreenCallbackWrapper callback);

    public abstract void launch(Activity activity);

    public abstract void launchWithScene(Activity activity, TTAdConstant.RitScenes ritScenes, String str);

    public abstract void handleInit(EventSenderWrapper sender);
}
