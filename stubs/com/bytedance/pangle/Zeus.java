package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Pangle plugin framework's {@code Zeus}: it keeps the plugins loaded so far.
 * The stand-in SDK bundles one plugin, "com.byted.pangle" (version {@link #BUNDLED_PANGLE_VERSION}),
 * which {@code TTAdSdk.init} loads; its class loader is the one that holds the stand-in SDK.
 */
public final class Zeus {
    public static final String PANGLE_PLUGIN = "com.byted.pangle";
    public static final int BUNDLED_PANGLE_VERSION = 6817;

    private static final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

    private Zeus() {
    }

    /** Loads a bundled plugin; false when the stand-in bundles no plugin of that name. */
    public static boolean loadPlugin(String pluginPkgName) {
        if (!PANGLE_PLUGIN.equals(pluginPkgName)) return false;
        plugins.putIfAbsent(pluginPkgName, new Plugin(pluginPkgName, BUNDLED_PANGLE_VERSION,
                BUNDLED_PANGLE_VERSION, Zeus.class.getClassLoader()));
        return true;
    }

    public static Plugin getPlugin(String pluginPkgName) {
        return plugins.get(pluginPkgName);
    }

    public static boolean isPluginInstalled(String pluginPkgName) {
        return plugins.containsKey(pluginPkgName);
    }
}
