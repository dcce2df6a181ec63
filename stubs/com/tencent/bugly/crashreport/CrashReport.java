/*
 * Stand-in for Tencent Bugly's crash report client (com.tencent.bugly:crashreport), whose real
 * client uploads to the maker's server, which no run here may reach. It keeps what the app hands
 * it: the strategy, the app id, the device and user ids; it reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private static UserStrategy strategy;
    private static String appId;
    private static String deviceId;
    private static String userId;
    private static boolean developmentDevice;

    private CrashReport() {}

    public static final class UserStrategy {
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {}

        public String getDeviceModel() { return deviceModel; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        public String getAppChannel() { return appChannel; }
        public void setAppChannel(String appChannel) { this.appChannel = appChannel; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getAppPackageName() { return appPackageName; }
        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /**
     * Keeps only the app id and strategy and ignores the context and isDebug, where Bugly's
     * initCrashReport uses them to set up crash capture.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void setDeviceId(Context context, String deviceId) { CrashReport.deviceId = deviceId; }

    public static void setUserId(Context context, String userId) { CrashReport.userId = userId; }

}
