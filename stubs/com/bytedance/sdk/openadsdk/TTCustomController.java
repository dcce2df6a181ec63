package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's {@code TTCustomController}: the app's answers to the SDK's privacy
 * questions. Each answer has the SDK's default until the app overrides it.
 */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean alist() {
        return true;
    }
}
