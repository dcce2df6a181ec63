package app.ads

import ad.cache.AdFlyweight
import android.os.Looper
import app.context.AdPlatformManager
import app.context.ClusterConfig
import app.context.DeviceUtils
import ads.cache.SlotManager
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import settings.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    @Before
    fun noStrategy() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DeviceUtils.storedContext1 = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
        for (name in listOf("strategyConfig", "defaultConfig")) {
            AdPlatformManager::class.java.getDeclaredField(name).apply { isAccessible = true }
                .set(AdPlatformManager.getInstance(), null)
        }
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }
            .set(SlotManager.instance, null)
    }

    @Test
    fun slotWithoutStrategyFailsAfterTheSlotEvent() {
        val events = mutableListOf<String>()
        var failed = 0
        AdSlotManager.instance.setAdEventCallback(object : AdEventListener {
            override fun onEvent(event: String) {
                events.add(event)
            }
        })

        AdSlotManager.instance.requestAd(1010, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) = throw AssertionError("no ad without a strategy")
            override fun onLoadFailed() {
                failed++
            }
        })

        val end = System.currentTimeMillis() + 5000
        while (failed == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, failed)
        assertEquals(1, events.size)
        assertFalse(AdSlotManager.instance.showAd(1010))
    }
}
