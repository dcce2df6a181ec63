/*
 * Checks AdSdk's process-wide setup. init records the application and ClusterConfig on
 * DeviceUtils, and addAdWorkshop keys workshops by platform id. setStrategy fills
 * AdPlatformManager's per-platform app ids, keeps the raw strategy text in AppPreferences and
 * hands the context to GatherEntry. The initialized flag is cleared by reflection before and after
 * each test, so init really runs in each one and leaves no state for other classes.
 */
package app.context

import ad.cache.AdWorkshop
import app.storage.MmkvStorage
import com.b.w.core.detail.GatherEntry
import com.tencent.mmkv.MMKV
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class AdSdkTest {

    /**
     * The workshop only reports an id and does nothing in initSdk, so the lookups below can check
     * identity with assertSame.
     */
    private class PlatformWorkshop(private val id: Int) : AdWorkshop() {
        override fun getPlatformId(): Int = id
        override fun initSdk(context: Context) = Unit
    }

    // AdSdk.init runs once per process; each test's application starts it afresh.
    @Before
    @After
    fun forgetInit() {
        AdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(AdSdk, false)
    }

    @Test
    fun initKeepsAppAndConfigAndRegistersOneWorkshopPerPlatform() {
        val app = RuntimeEnvironment.getApplication()
        val config = ClusterConfig.Builder().withAppName("bus").withDebug(true).build()
        AdSdk.init(app, config)
        // As AppStartup does after init.
        val pangle = PlatformWorkshop(1001)
        val gdt = PlatformWorkshop(2)
        // The workshops are registered in the opposite order to their lookups, which shows that
        // lookup goes by platform id and not by insertion order.
        AdSdk.apply {
            addAdWorkshop(2, gdt)
            addAdWorkshop(1001, pangle)
        }

        assertSame(app, DeviceUtils.context)
        assertSame(config, DeviceUtils.clusterConfig)
        assertSame(pangle, AdSdk.getAdWorkshop(1001))
        assertSame(gdt, AdSdk.getAdWorkshop(2))
    }

    @Test
    fun strategyGivesEachPlatformItsAppId() {
        val app = RuntimeEnvironment.getApplication()
        // setStrategy writes to AppPreferences, so the MMKV store is installed first. The
        // DeviceUtils fields are set directly because this test never calls init.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
        // The strategy's keys are hidden strings (""), so the platform app ids sit under "".
        val strategy = """{"": {"1001": "5001121", "2": "1200000"}}"""

        AdSdk.setStrategy(strategy)

        assertEquals("5001121", AdPlatformManager.getInstance().getPlatformAppId(1001))
        assertEquals("1200000", AdPlatformManager.getInstance().getPlatformAppId(2))
        // A platform id missing from the strategy gives null.
        assertNull(AdPlatformManager.getInstance().getPlatformAppId(5))
        assertEquals(strategy, AppPreferences.getInstance().getString("", ""))
        assertSame(app, GatherEntry.context)
    }
}
