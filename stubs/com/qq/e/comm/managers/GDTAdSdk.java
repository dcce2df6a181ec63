package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.standin.GdtStandIn;

/** Stand-in for the GDT ad SDK's entry {@code GDTAdSdk}: init keeps the context and app id. */
public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        // In this stub, init only stores the context and app id and does no SDK setup.
        GdtStandIn.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GDTAdSdk.appId = appId;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    private static final Manager MANAGER = new Manager();

    /** The SDK facts a server-to-server bid request carries. */
    public static final class Manager {
        public String getBuyerId(java.util.Map<String, Object> extra) {
            // In this stub, this is a string built from the app id, with extra ignored, not an id
            // generated by the SDK.
            return "buyer-" + appId;
        }

        public String getSDKInfo(String posId) {
            return "gdt-standin:" + appId + ":" + posId;
        }
    }

    public static String getAppId() {
        return appId;
    }
}
