package com.bytedance.pangle.plugin;

/** Stand-in for the Pangle plugin framework's {@code Plugin}: a loaded plugin's versions and class loader. */
public class Plugin {
    public final String mPkgName;
    private final int mVersionCode;
    private final int mApiVersionCode;
    private final ClassLoader mClassLoader;

    public Plugin(String pkgName, int versionCode, int apiVersionCode, ClassLoader classLoader) {
        this.mPkgName = pkgName;
        this.mVersionCode = versionCode;
        this.mApiVersionCode = apiVersionCode;
        this.mClassLoader = classLoader;
    }

    public int getVersion() {
        return mVersionCode;
    }

    public int getApiVersionCode() {
        return mApiVersionCode;
    }
}
