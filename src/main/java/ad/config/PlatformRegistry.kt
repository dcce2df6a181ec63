package ad.config

import ad.config.model.PlatformConfig
import app.context.AdPlatformManager
import app.strings.StringLookup

object PlatformRegistry {
    @JvmField
    val PLATFORM_KEY_1: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_2: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_3: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_4: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_5: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_6: String = StringLookup.lookup("", "")
    @JvmField
    val PLATFORM_KEY_7: String = StringLookup.lookup("", "")

    // Platform 1000 is registered without an app id.
    val platforms: Map<Int, PlatformConfig> by lazy {
        mapOf(
            1 to PlatformConfig(1, AdPlatformManager.getInstance().appName(1)),
            2 to PlatformConfig(2, AdPlatformManager.getInstance().appName(2)),
            3 to PlatformConfig(3, AdPlatformManager.getInstance().appName(3)),
            5 to PlatformConfig(5, AdPlatformManager.getInstance().appName(5)),
            9 to PlatformConfig(9, AdPlatformManager.getInstance().appName(9)),
            1002 to PlatformConfig(1002, AdPlatformManager.getInstance().appName(1002)),
            1001 to PlatformConfig(1001, AdPlatformManager.getInstance().appName(1001)),
            1003 to PlatformConfig(1003, AdPlatformManager.getInstance().appName(1003)),
            1000 to PlatformConfig(1000, ""),
        )
    }

    fun platformById(platformId: Int?): PlatformConfig? = platforms[platformId]
}
