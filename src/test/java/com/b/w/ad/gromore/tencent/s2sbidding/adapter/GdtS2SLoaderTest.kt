package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.app.Activity
import android.os.Looper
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
    private val slot = AdSlot.Builder().setCodeId("gromore-reward").build()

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
        loader.bidToken = "token-1"
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, loader.isReadyCondition())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        loader.showAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        loader.receiveBidResult(true, 12.5, 0, null)
        runUntil { loader.events.contains("close") }
        assertEquals(listOf("show", "video cached", "reward true", "complete", "close"), loader.events)
        assertEquals(loader.rewardVideoAd.ecpm, loader.rewardVideoAd.bidECPM)
    }
}
