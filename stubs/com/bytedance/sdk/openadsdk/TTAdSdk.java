package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.standin.StandInAdManager;

/**
 * Stand-in for the CSJ (Pangle) / GroMore SDK entry {@code TTAdSdk}. {@code init} keeps the config
 * and loads the SDK's "com.byted.pangle" plugin through {@link Zeus}; {@code start} answers
 * success and the SDK is ready from then on. Ads come from {@link #getAdManager()}.
 */
public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdConfig config;
    private static volatile Context appContext;
    private static volatile boolean ready;
    private static final StandInAdManager adManager = new StandInAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = adConfig;
        Zeus.loadPlugin("com.byted.pangle");
    }

    /**
     * Here ready is set and success is called at once on every call, while the CSJ SDK starts
     * asynchronously and can answer through fail instead.
     */
    public static void start(Callback callback) {
        ready = true;
        if (callback != null) callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static IMediationManager getMediationManager() {
        return adManager;
    }

    /** The config given to init, or null before init (read by the stand-in's ads). */
    public static TTAdConfig getConfig() {
        return config;
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return appContext;
    }
}
