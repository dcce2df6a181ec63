/*
 * A lazily created, process-wide singleton holding a concurrent map from plugin version to
 * PangleConfig. A lookup tries the exact version first, then the nearest lower one.
 */
package ads.ecpm

/**
 * The field-name configs of the Pangle plugin, one per plugin version. The gather library fills
 * [configs] from its remote config, which this project does not hold.
 */
class PluginManager private constructor() {

    companion object {
        private val manager by lazy { PluginManager() }

        @JvmStatic
        fun getInstance(): PluginManager = manager
    }

    val configs: MutableMap<Int, PangleConfig> = java.util.concurrent.ConcurrentHashMap()

    /** The config made for exactly this plugin version. */
    fun findConfig(version: Int): PangleConfig? = configs[version]

    /** The config of the newest older version, for a plugin version that has none of its own. */
    fun findFallbackConfig(version: Int): PangleConfig? =
        configs.keys.filter { it < version }.maxOrNull()?.let { configs[it] }

    /** The class name of the plugin's ad object for this version (its own config, else the fallback). */
    fun resolveClassName(version: String): String? {
        // A non-numeric version such as "1.2" gives null instead of throwing.
        val v = version.toIntOrNull() ?: return null
        // With configs for 3 and 5, version 4 falls back to the config for 3, and version 2 finds
        // none, so the result is null.
        return (findConfig(v) ?: findFallbackConfig(v))?.adClassName
    }
}
