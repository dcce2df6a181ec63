package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou ad SDK's entry {@code KsAdSDK}: init keeps the context and config; the
 * load manager exists once init has run. {@link #loadError} is the switch a test sets: while set,
 * every load answers with that code and message.
 */
public final class KsAdSDK {
    public static volatile Integer loadError;
    static Context context;
    static SdkConfig config;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /**
     * Unlike the real SDK, init here starts nothing and always returns true.
     */
    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        KsAdSDK.config = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
