/*
 * Tests AdSlotManager.requestAd from the no-strategy case up to a loaded ad. Setup installs MMKV
 * preferences and the device context, then uses reflection to clear AdPlatformManager's
 * strategyConfig and defaultConfig and SlotManager's cachedState. This means each test starts with
 * no strategy and no cached slot state. Loads are asynchronous, so each test polls, sleeping and
 * idling the main looper, until its callback fires or a deadline passes. The event callback counts
 * the slot events a request emits, and showAd reports whether the slot has a ready ad, which
 * releaseAll removes.
 */
package app.ads

import ad.cache.AdFlyweight
import ad.strategy.AdConfig
import ad.strategy.AdStrategy
import ad.strategy.SlotStrategy
import ad.strategy.ParallelConfig
import ad.feed.NativeFeedAd
import ad.feed.PangleAdapter
import app.context.AdSdk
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    @Before
    fun noStrategy() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
        // Both fields belong to the singleton, so a strategy set in one test would otherwise still
        // be there in the next.
        for (name in listOf("strategyConfig", "defaultConfig")) {
            AdPlatformManager::class.java.getDeclaredField(name).apply { isAccessible = true }
                .set(AdPlatformManager.getInstance(), null)
        }
        // Clears any slot state that the singleton SlotManager kept from an earlier request.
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

        // Passes only the callback by name, leaving the other request arguments at their defaults.
        AdSlotManager.instance.requestAd(1010, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) = throw AssertionError("no ad without a strategy")
            override fun onLoadFailed() {
                failed++
            }
        })

        // Five-second deadline. The loop both sleeps and idles, so background work and main-thread
        // work can each make progress.
        val end = System.currentTimeMillis() + 5000
        while (failed == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, failed)
        // Exactly one event: the slot event comes before the failure, and nothing follows it.
        assertEquals(1, events.size)
        // A failed slot leaves nothing to show.
        assertFalse(AdSlotManager.instance.showAd(1010))
    }

    @Test
    fun loadedAdWinsOverAFailedEntryAndIsReadyUntilReleased() {
        // Slot 1010 asks CSJ (platform 1001, app id 5001) for a feed ad and platform 7, which
        // has no workshop, for another.
        val strategy = AdStrategy(
            mapOf(1001 to "5001"), emptyList(),
            listOf(SlotStrategy(1010, "", 1, 0, null, ParallelConfig(1, 0, mutableListOf(
                AdConfig(1001, "rit-slot-1010", "600", 0, 1), AdConfig(7, "none-1010", "600", 0, 1)
            )), null))
        )
        // Injected by reflection into the same field that setup cleared.
        AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(AdPlatformManager.getInstance(), strategy)
        // Only platform 1001 gets a workshop. The platform 7 entry has none, so it fails while the
        // 1001 entry loads.
        AdSdk.addAdWorkshop(1001, PangleAdapter())
        val events = mutableListOf<String>()
        AdSlotManager.instance.setAdEventCallback(object : AdEventListener {
            override fun onEvent(event: String) {
                events.add(event)
            }
        })
        var loaded: AdFlyweight? = null

        // The showAd calls below pass the same 320 and 0 as this request.
        AdSlotManager.instance.requestAd(1010, 320, 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                loaded = adFlyweight
            }
            override fun onLoadFailed() = throw AssertionError("the CSJ ad loads")
        })

        val end = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
        assertTrue(loaded is NativeFeedAd)
        // Once when the strategy arrives, twice before the loads, once per entry.
        assertEquals(5, events.size)
        assertTrue(AdSlotManager.instance.showAd(1010, 320, 0))

        AdSlotManager.instance.releaseAll()
        assertFalse(AdSlotManager.instance.showAd(1010, 320, 0))
        assertEquals(6, (loaded as NativeFeedAd).getAdState())
    }
}
