/*
 * Checks the eCPM helpers with small classes shaped like a mediated ad. ReflectUtils.findBestAd
 * searches a Mediated → Holder → list for the highest eCPM. ConfigParser.parse follows the paths
 * of a PangleConfig registered for the running plugin version. ConfigCache keeps a config string
 * in MMKV with a save time and drops it once expireMillis has passed.
 */
package ads.ecpm

import com.bytedance.pangle.Zeus
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The eCPM helpers: the best-priced network ad inside a mediated ad, its material by config, and the config cache. */
@RunWith(RobolectricTestRunner::class)
class EcpmTest {
    /**
     * Nested only to give the reflection code fields to walk: Mediated holds Holder, which holds
     * the candidate ads, and each GdtAd carries an eCPM, a title and an Owner.
     */
    class Owner(val name: String, val appId: String)
    class GdtAd(val gdt: String, val ecpm: Double, val title: String, val owner: Owner)
    class Holder(val ads: List<Any>)
    class Mediated(val holder: Holder)
    class Wrapper(val ad: GdtAd)

    @Test
    fun theBestPricedNetworkAdIsFoundAndItsMaterialReadByTheVersionsConfig() {
        val low = GdtAd("gdt", 10.0, "low", Owner("a", "1"))
        val high = GdtAd("gdt", 30.0, "high", Owner("b", "2"))
        /**
         * Of eCPMs 10.0 and 30.0, high wins; the result carries the ad object, its eCPM and its
         * platform.
         */
        val best = ReflectUtils.findBestAd(Mediated(Holder(listOf(low, high))))!!
        assertSame(high, best.adObject)
        assertEquals(30.0, best.ecpm, 0.0)
        assertEquals("gdt", best.platform)

        val version = PangleVersion.getPluginVersion()
        /**
         * Registered under the version the code actually reads, so parse uses these paths.
         */
        PluginManager.getInstance().configs[version] = PangleConfig().apply {
            primaryPath = "ad"
            titlePath = "title"
            nestedPath = "owner"
            nestedAppIdPath = "appId"
            nestedAppNamePath = "name"
        }
        try {
            // Traced: Wrapper(high).ad is high, its title is "high", and high.owner gives appId
            // "2" and name "b".
            assertEquals(mapOf("appId" to "2", "appName" to "b", "title" to "high"), ConfigParser.parse(Wrapper(high), version))
            // No path of the version's config leads to an ad: nothing is read.
            assertNull(ConfigParser.parse(high, version))
        } finally {
            // Removed in finally so the config cannot affect other tests even if an assertion
            // fails.
            PluginManager.getInstance().configs.remove(version)
        }
    }

    @Test
    fun theCachedConfigExpiresAfterADay() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        ConfigCache.saveConfig("{\"v\":1}")
        assertEquals("{\"v\":1}", ConfigCache.getCachedConfig(app))
        // Backdates the save time by expireMillis plus 1 ms, just past the limit, so the next read
        // returns null.
        MMKV.defaultMMKV().encode(ConfigCache.timeKey, System.currentTimeMillis() - ConfigCache.expireMillis - 1)
        assertNull(ConfigCache.getCachedConfig(app))
    }
}
