/*
 * Reads the class loader and version of the plugin named by the string constant, through the Zeus
 * class by reflection. Each method looks up the plugin through the static getPlugin(String) and
 * catches any Exception, printing its stack trace. On failure the class loader method returns null
 * and the version method returns -1.
 */
package ad.gather

object PangleReflector {

    /**
     * 获取穿山甲插件的ClassLoader
     */
    fun getPluginClassLoader(): ClassLoader? {
        var classLoader: ClassLoader? = null
        try {
            val zeusClass = Class.forName("com.bytedance.pangle.Zeus")
            val getPluginMethod = zeusClass.getDeclaredMethod("getPlugin", String::class.java)
            getPluginMethod.isAccessible = true
            // The receiver is null because getPlugin is static. A null plugin makes the next line
            // throw, and the catch turns that into a null result.
            val plugin = getPluginMethod.invoke(null, "com.byted.pangle")

            // 获取plugin.mClassLoader字段
            val classLoaderField = plugin.javaClass.getDeclaredField("mClassLoader")
            classLoaderField.isAccessible = true
            // as? gives null if the field holds something other than a ClassLoader.
            classLoader = classLoaderField.get(plugin) as? ClassLoader
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return classLoader
    }

    /**
     * 获取穿山甲插件版本号
     */
    fun getPanglePluginVersion(): Int {
        var version = -1
        try {
            val zeusClass = Class.forName("com.bytedance.pangle.Zeus")
            val getPluginMethod = zeusClass.getDeclaredMethod("getPlugin", String::class.java)
            getPluginMethod.isAccessible = true
            val plugin = getPluginMethod.invoke(null, "com.byted.pangle")

            if (plugin != null) {
                val getVersionMethod = plugin.javaClass.getDeclaredMethod("getVersion")
                getVersionMethod.isAccessible = true
                // A missing or non-Int getVersion result counts as 0, which skips the install
                // check.
                val ver = getVersionMethod.invoke(plugin) as? Int ?: 0

                if (ver != 0) {
                    val isInstalledMethod =
                        zeusClass.getDeclaredMethod("isPluginInstalled", String::class.java)
                    isInstalledMethod.isAccessible = true
                    // ver is returned only when isPluginInstalled also reports true. For example,
                    // ver 5000 with the plugin not installed falls through to the API version
                    // code.
                    if (isInstalledMethod.invoke(null, "com.byted.pangle") as? Boolean== true) {
                        return ver
                    }
                }

                val getApiVersionCodeMethod = plugin.javaClass.getDeclaredMethod("getApiVersionCode")
                getApiVersionCodeMethod.isAccessible = true
                // The value is the API version code, or -1 if that result is not an Int.
                return getApiVersionCodeMethod.invoke(plugin) as? Int ?: version
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // -1 is reached when getPlugin returns null or any reflective step throws.
        return version
    }
}
