/*
 * Drives GdtS2SCustomerReward and GdtS2SCustomerSplash the way the mediation would. Each loader is
 * started with a slot and a service config, given a won bid and a bid result, then shown; the test
 * reads the events list each loader records. The bids are set directly on the loaders. runUntil
 * steps the main looper while it waits. waitOffMain waits without running the looper, so a load
 * answer posted to the main thread stays queued until the show call.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The GroMore custom network for GDT server-to-server bidding, as the mediation drives it. */
@RunWith(RobolectricTestRunner::class)
class GdtS2SLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One slot shared by every loader in a test.
     */
    private val slot = AdSlot.Builder().setCodeId("gromore-reward").build()

    /**
     * Steps the main looper 100 ms at a time for up to 5 s of wall time; a timeout returns
     * quietly.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theBidRequestStopsAtItsHiddenServiceName() {
        // buildBidRequest asks for the connectivity service under a hidden name (""), gets none,
        // and its cast throws on the worker: no bid, so the loader never becomes ready.
        val loader = GdtS2SCustomerReward()
        loader.start(context, slot, MediationCustomServiceConfig("gdt-pos", 2))
        Thread.sleep(300)
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, loader.isReadyCondition())
        assertTrue(loader.events.isEmpty())
    }

    @Test
    fun aWonBidLoadsTheGdtRewardAdAndShowsItOnTheMediationsActivity() {
        val loader = GdtS2SCustomerReward()
        loader.start(context, slot, MediationCustomServiceConfig("gdt-pos", 2))
        // The bid the bid server would answer (its URL is a hidden string, so it is never asked).
        loader.bid = Bid("b1", "i1", 12.5f, "win-url", "loss-url")
        // With both a bid and a token set, the loader reports that it is ready.
        loader.bidToken = "token-1"
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, loader.isReadyCondition())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The show is requested before the win is reported; the win then loads the ad, which plays
        // on this Activity.
        loader.showAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        loader.receiveBidResult(true, 12.5, 0, null)
        runUntil { loader.events.contains("close") }
        // The whole callback sequence must appear in this order; any missing or extra event fails
        // the test.
        assertEquals(listOf("show", "video cached", "reward true", "complete", "close"), loader.events)
        // The loaded ad's eCPM must equal the bid eCPM it was given.
        assertEquals(loader.rewardVideoAd.ecpm, loader.rewardVideoAd.bidECPM)
    }

    @Test
    fun aShowAskedWhileTheWonAdIsStillLoadingTakesPlaceOnceItLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reward = GdtS2SCustomerReward()
        reward.start(context, slot, MediationCustomServiceConfig("gdt-pos", 2))
        reward.bid = Bid("b1", "i1", 12.5f, "win-url", "loss-url")
        // The win starts the ad's load.
        reward.receiveBidResult(true, 12.5, 0, null)
        // The ad exists but its load has not answered on the main thread yet.
        waitOffMain { reward.rewardVideoAd != null }
        // Shown while the load's answer is still queued on the main looper; the ad must play once
        // runUntil lets that answer run.
        reward.showAd(activity)
        runUntil { reward.events.contains("close") }
        // show must be the first event, so the request made before the load answered was kept.
        assertEquals("show", reward.events.firstOrNull())

        val splash = GdtS2SCustomerSplash()
        splash.start(context, slot, MediationCustomServiceConfig("gdt-splash", 2))
        // The splash loader's bid field is private, so it is set through reflection.
        field(splash, "bid").set(splash, Bid("b2", "i2", 8f, "win-url", "loss-url"))
        splash.receiveBidResult(true, 8.0, 0, null)
        // Polls the private splashAd field without running the main looper, as for the reward ad.
        waitOffMain { field(splash, "splashAd").get(splash) != null }
        val container = FrameLayout(activity)
        splash.showAd(container)
        runUntil { splash.events.contains("show") }
        // The splash view is added to the container as its only child.
        assertEquals(1, container.childCount)
    }

    /**
     * Looks up a declared field by name and makes it accessible; a wrong name throws
     * NoSuchFieldException.
     */
    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

    /** Waits for the S2S worker without running the main looper. */
    private fun waitOffMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // Only sleeps, so work posted to the main thread waits until runUntil or idle runs it.
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
