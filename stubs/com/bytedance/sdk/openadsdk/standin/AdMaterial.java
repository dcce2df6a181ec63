package com.bytedance.sdk.openadsdk.standin;

/**
 * Part of the CSJ / GroMore SDK stand-in: the CSJ network's content of one ad, as its plugin keeps
 * it: the app (from the SDK's init config), the code id, the ad type and the size asked for.
 */
public final class AdMaterial {
    public static final class AppInfo {
        final String appId;
        final String appName;

        AppInfo(String appId, String appName) {
            this.appId = appId;
            this.appName = appName;
        }
    }

    final AppInfo app;
    final String codeId;
    final String adType;
    final int width;
    final int height;

    AdMaterial(AppInfo app, String codeId, String adType, int width, int height) {
        this.app = app;
        this.codeId = codeId;
        this.adType = adType;
        this.width = width;
        this.height = height;
    }
}
