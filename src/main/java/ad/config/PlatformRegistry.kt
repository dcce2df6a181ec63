/*
 * Maps numeric ad platform ids to their configurations and holds seven string keys resolved
 * through StringLookup. App ids come from the AdPlatformManager singleton, which is queried when
 * the platform table is first read; every later platformById call reuses that same table.
 */
package ad.config

import ad.config.model.PlatformConfig
import app.context.AdPlatformManager
import app.strings.StringLookup

object PlatformRegistry {
    /**
     * Each key is computed once, when the object initializes, and is exposed to Java as a static
     * field.
     */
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
            1 to PlatformConfig(1, AdPlatformManager.getInstance().getPlatformAppId(1)),
            2 to PlatformConfig(2, AdPlatformManager.getInstance().getPlatformAppId(2)),
            3 to PlatformConfig(3, AdPlatformManager.getInstance().getPlatformAppId(3)),
            5 to PlatformConfig(5, AdPlatformManager.getInstance().getPlatformAppId(5)),
            9 to PlatformConfig(9, AdPlatformManager.getInstance().getPlatformAppId(9)),
            1002 to PlatformConfig(1002, AdPlatformManager.getInstance().getPlatformAppId(1002)),
            1001 to PlatformConfig(1001, AdPlatformManager.getInstance().getPlatformAppId(1001)),
            1003 to PlatformConfig(1003, AdPlatformManager.getInstance().getPlatformAppId(1003)),
            1000 to PlatformConfig(1000, ""),
        )
    }

    /**
     * Returns null for a null id and for any id missing from the table, such as 4.
     */
    fun platformById(platformId: Int?): PlatformConfig? = platforms[platformId]
}
