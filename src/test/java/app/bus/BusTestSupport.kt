/*
 * Sets up what the bus tests need in place of app startup: the app context, toast logging, an
 * MMKV-backed AppPreferences and the bus API client's address. For the ad tests it can also write
 * a fixed strategy into the ad layer by reflection, and clear it again; both calls also set
 * SlotManager's cachedState to null. waitUntil polls the main looper for conditions that depend on
 * answers arriving on other threads. installPreferences must run before any activity reads
 * AppPreferences.
 */
package app.bus

import android.app.Application
import ad.strategy.AdConfig
import ad.strategy.AdStrategy
import ad.strategy.SlotStrategy
import ad.strategy.ParallelConfig
import ad.feed.PangleAdapter
import ads.cache.SlotManager
import android.os.Looper
import app.context.AdPlatformManager
import app.context.AdSdk
import app.context.ClusterConfig
import app.context.DeviceUtils
import app.appcontext.AppContextHolder
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import network.BusApiClient
import org.robolectric.Shadows.shadowOf
import settings.AppPreferences
import stubserver.BusApiServer
import toast.ToastLogger

/** What the bus tests set up as the app's start would: the app context, the toasts, the preferences store and the bus API. */
object BusTestSupport {
    fun installPreferences(app: Application) {
        AppContextHolder.getInstance().init(app)
        ToastLogger.init(app)
        // MMKV keeps its files under filesDir/mmkv, and the "bus" store is opened in multi-process
        // mode.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("bus", MMKV.MULTI_PROCESS_MODE)))
    }

    /** Gives the ad layer a strategy in which each of [slots] asks CSJ (its stand-in) for a feed ad. */
    fun installAdStrategy(app: Application, vararg slots: Int) {
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
        // Each slot id gets a SlotStrategy whose parallel config holds one AdConfig for platform
        // 1001 with code "rit-<slot>". Platform 1001 maps to app id "5001". For slots 3 and 8 the
        // codes are "rit-3" and "rit-8".
        val strategy = AdStrategy(mapOf(1001 to "5001"), emptyList(), slots.map {
            SlotStrategy(it, "", 1, 0, null, ParallelConfig(1, 0, mutableListOf(AdConfig(1001, "rit-$it", "600", 0, 1))), null)
        })
        // The strategy is written straight into the manager singleton's strategyConfig field by
        // reflection.
        AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(AdPlatformManager.getInstance(), strategy)
        AdSdk.addAdWorkshop(1001, PangleAdapter())
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }.set(SlotManager.instance, null)
    }

    fun clearAdStrategy() {
        AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(AdPlatformManager.getInstance(), null)
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }.set(SlotManager.instance, null)
    }

    /** Starts the bus API stand-in and points the app's bus address at it. */
    fun startServer(): BusApiServer = BusApiServer.start(0).also { BusApiClient.baseUrl = it.baseUrl() }

    /** Runs the main looper until [done] holds (the bus requests answer on other threads). */
    fun waitUntil(done: () -> Boolean) {
        // The deadline is ten seconds from the call. Each round runs the main looper's queued
        // tasks, then sleeps 20 ms so background threads can answer. If done() already holds, the
        // method returns without idling. A timeout throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
