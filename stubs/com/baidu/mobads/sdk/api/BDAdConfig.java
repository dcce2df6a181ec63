package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for Baidu Mobads' init config: init keeps the app sid. */
public final class BDAdConfig {
    private static String initializedAppsid;
    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        // Only records the app sid for getAppsid; the real init starts the SDK.
        initializedAppsid = appsid;
    }

    public static String getAppsid() {
        return initializedAppsid;
    }

    public static final class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
