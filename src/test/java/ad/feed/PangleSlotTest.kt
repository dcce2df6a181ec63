/*
 * Runs the whole ad layer for CSJ slots under Robolectric. setUp clears AdSdk's init flag and
 * SlotManager's cached state, initialises AdSdk again with a recording TrackListener, registers
 * PangleAdapter under 1001 and writes the strategy straight into AdPlatformManager. Each test then
 * requests a slot through AdSlotManager and pumps the main looper with runUntil until the
 * AdLoadCallback answers. After that it shows the ad into a container or inspects it. Results are
 * checked in two places: the tracker's strings in the shared companion list and the listener's
 * heard list for a single show. Static StandInControl flags set by a test are cleared in tearDown.
 */
package ad.feed

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.strategy.AdConfig
import ad.strategy.AdStrategy
import ad.strategy.SlotStrategy
import ad.strategy.ParallelConfig
import ad.error.AdError
import ads.cache.SlotManager
import ads.platforms.placeholderAds
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.context.AdPlatformManager
import app.context.AdSdk
import app.context.ClusterConfig
import app.context.TrackListener
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.standin.PlaceholderView
import com.bytedance.sdk.openadsdk.standin.StandInControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ad.cache.BaseAdFlyweight
import java.time.Duration

/** A slot whose strategy names platform 1001 loads through PangleAdapter and the CSJ stand-in. */
@RunWith(RobolectricTestRunner::class)
class PangleSlotTest {

    companion object {
        /**
         * Lives in the companion, so the tracker writes to one list shared across instances; setUp
         * clears it so each test sees only its own events. Entries read "kind slotId" plus extras,
         * e.g. onAdBid for slot 1 with waterfall 1001 and "rit-feed" gives "bid 1 1001 rit-feed".
         */
        val tracked = mutableListOf<String>()

        // The parsed strategy, as AdPlatformManager holds it: app id 5001 for platform 1001; slot
        // 1 asks for a CSJ feed ad (model 600), slot 2 for a CSJ banner (model 100).
        val strategy = AdStrategy(
            mapOf(1001 to "5001"), emptyList(),
            listOf(slot(1, AdConfig(1001, "rit-feed", "600", 0, 1)), slot(2, AdConfig(1001, "rit-banner", "100", 0, 1)))
        )

        /**
         * Every slot gets a ParallelConfig that holds just the one AdConfig passed in, so the
         * slot's load has that single CSJ ad to try; the other SlotStrategy arguments are the same
         * for every slot.
         */
        fun slot(id: Int, ad: AdConfig) = SlotStrategy(id, "", 1, 0, null, ParallelConfig(1, 0, mutableListOf(ad)), null)
    }

    /**
     * Records only show, click, result, bid and close; the empty callbacks add nothing. onAdResult
     * keeps its result code so tests can tell the success value 1 from any other.
     */
    private val tracker = object : TrackListener {
        override fun onActivityStart(slotId: Int, modelId: Int, showActivity: Activity?) {}
        override fun onAdShow(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String) { tracked += "show $slotId" }
        override fun onAdClickThrough(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) { tracked += "click $slotId" }
        override fun onAdResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String) { tracked += "result $slotId $result" }
        override fun onAdBid(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int) { tracked += "bid $slotId $waterfallPlatformId $waterfallId" }
        override fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) { tracked += "close $slotId" }
        override fun onAdComplete(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long) {}
        override fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) {}
    }

    /**
     * Set only by the callback below; runUntil stops as soon as either this or failed changes.
     */
    private var loaded: AdFlyweight? = null
    private var failed = false
    private val callback = object : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdFlyweight) { loaded = adFlyweight }
        override fun onLoadFailed() { failed = true }
    }

    @Before
    fun setUp() {
        tracked.clear()
        // As the app starts it: the ad layer with its tracker, the CSJ workshop, a parsed strategy
        // (no earlier test's init or cached slot data stands in the way).
        AdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(AdSdk, false)
        // Clears SlotManager's cached state so no slot data from an earlier test takes part in
        // this test's requests.
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }.set(SlotManager.instance, null)
        AdSdk.init(RuntimeEnvironment.getApplication(), ClusterConfig.Builder().withTrackListener(tracker).build())
        AdSdk.addAdWorkshop(1001, PangleAdapter())
        // The strategy goes straight into the private field, so no config has to be fetched or
        // parsed before a request.
        AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(AdPlatformManager.getInstance(), strategy)
    }

    @After
    fun tearDown() {
        // Both flags are static, so leaving them set would make later tests fail their loads or
        // skip eCPM info.
        StandInControl.loadError = null
        StandInControl.noShowEcpm = false
    }

    /**
     * Polls done, advancing the main looper by 200 ms of Robolectric time per round and sleeping 5
     * ms of real time so background work can post its results. It stops quietly after 10 s of wall
     * time; the asserts that follow then report the timeout.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
    }

    @Test
    fun feedAdLoadsShowsInTheContainerAndReportsClickAndClose() {
        AdSlotManager.instance.requestAd(1, 320, 0, callback)
        runUntil { loaded != null || failed }
        // Slot 1's model "600" yields a NativeFeedAd.
        assertTrue(loaded is NativeFeedAd)
        // The bid line carries the waterfall platform 1001 and the position "rit-feed" from slot
        // 1's AdConfig.
        assertTrue(tracked.containsAll(listOf("bid 1 1001 rit-feed", "result 1 1")))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val heard = mutableListOf<String>()
        loaded!!.show(activity, container, object : AdEventListener {
            override fun onAdClickThrough() { heard += "click" }
            override fun onAdExposure() { heard += "exposure" }
            override fun onAdShowFailed(adError: AdError) { heard += "failed" }
            override fun onAdCloseReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) { heard += "close $slotId" }
        })
        // The shown ad is the container's first child. A click on it reports a click, and a click
        // on its closeView reports a close.
        val placeholder = container.getChildAt(0) as PlaceholderView
        placeholder.performClick()
        placeholder.closeView.performClick()

        // Exposure comes during show, so it is heard before the click and the close.
        assertEquals(listOf("exposure", "click", "close 1"), heard)
        assertTrue(tracked.containsAll(listOf("show 1", "click 1", "close 1")))
    }

    @Test
    fun aBannerWithNoShowEcpmInfoStillReportsExposureAndClick() {
        // Makes the banner's show path run without eCPM info; tearDown resets it.
        StandInControl.noShowEcpm = true
        AdSlotManager.instance.requestAd(2, 320, 0, callback)
        runUntil { loaded != null || failed }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val heard = mutableListOf<String>()
        loaded!!.show(activity, container, object : ad.cache.NoOpAdListener() {
            override fun onAdClickThrough() { heard += "click" }
            override fun onAdExposure() { heard += "exposure" }
        })
        // The banner's placeholder may sit inside wrapper views, so it is searched for under the
        // container; single() fails if there are none or several.
        container.placeholderAds().single().performClick()

        assertEquals(listOf("exposure", "click"), heard)
        assertTrue(tracked.containsAll(listOf("show 2", "click 2")))
    }

    @Test
    fun aFailedCsjLoadEndsInOnLoadFailed() {
        // Every CSJ load in this test fails with code 40029 until tearDown clears the error.
        StandInControl.loadError = CSJAdError(40029, "no fill")
        AdSlotManager.instance.requestAd(2, 320, 0, callback)
        runUntil { loaded != null || failed }
        assertTrue(failed)
        // The failure reaches the tracker as a request failure (result code, not 1).
        assertTrue(tracked.any { it.startsWith("result 2 ") && it != "result 2 1" })
    }

    @Test
    fun theSweepDestroysALoadedAdOnceItHasExpired() {
        AdSlotManager.instance.requestAd(1, 320, 0, callback)
        runUntil { loaded != null || failed }
        val ad = loaded as BaseAdFlyweight
        // Moves the Robolectric clock 51 minutes ahead, past the cached ad's lifetime, while real
        // time stays unchanged.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(51))
        // The cache sweep runs every 30 s of real time.
        val end = System.currentTimeMillis() + 40_000
        // Polls in real time because the sweep's timer does not follow the shadow clock. It waits
        // until getAdState reports 6, the state this test expects once the sweep has handled the
        // ad.
        while (ad.getAdState() != 6 && System.currentTimeMillis() < end) Thread.sleep(200)
        assertEquals(6, ad.getAdState())
    }
}
