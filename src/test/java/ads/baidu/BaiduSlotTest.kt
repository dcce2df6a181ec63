/*
 * Runs Network3AdProvider through SlotRig on platform 3 with three slots. Each test requests a
 * slot and shows the ad, then clicks the view or its closeView. It checks the ordered listener
 * events in heard and the tracker lines in tracked. A static BaiduStandIn load error covers the
 * failure path and is reset after each test.
 */
package ads.baidu

import ad.cache.RewardAdApi
import ad.strategy.AdConfig
import ads.network3.Network3AdProvider
import ads.platforms.SlotRig
import com.baidu.mobads.sdk.api.BaiduStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Slots whose strategy names platform 3 load through Network3AdProvider and the Baidu stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaiduSlotTest {
    /**
     * Slot 1 holds model "500" (native), slot 2 model "300" (reward) and slot 3 model "400"
     * (splash), all on platform 3's "bd-app".
     */
    private val rig = SlotRig(3, "bd-app", Network3AdProvider(),
        1 to AdConfig(3, "bd-native", "500", 0, 1), 2 to AdConfig(3, "bd-reward", "300", 0, 1),
        3 to AdConfig(3, "bd-splash", "400", 0, 1))

    @After
    fun tearDown() {
        // Static error; clearing it keeps later tests loading normally.
        BaiduStandIn.loadError = null
    }

    @Test
    fun expressNativeShowsInTheContainerAndReportsExposureAndClick() {
        val ad = rig.request(1)
        assertTrue(ad is BaiduExpressNativeAd)
        rig.show(ad!!)
        val view = rig.container.getChildAt(0) as BaiduStandIn.Placeholder
        view.performClick()
        assertEquals(listOf("exposure", "click"), rig.heard)
        // "show 1 1" carries the show result 1 next to slot 1.
        assertTrue(rig.tracked.containsAll(listOf("result 1 1", "show 1 1", "click 1")))
    }

    @Test
    fun rewardVideoReportsItsRewardThenClose() {
        val ad = rig.request(2)
        var rewarded = false
        (ad as RewardAdApi).setRewardVerifyCallback { rewarded = true }
        rig.show(ad as RewardVideoAdWrapper)
        assertTrue(rewarded)
        // The reward path reports exposure and close only; no click is heard.
        assertEquals(listOf("exposure", "close"), rig.heard)
    }

    @Test
    fun splashShowsInTheContainerAndClosesFromItsCloseView() {
        val ad = rig.request(3)!!
        rig.show(ad)
        (rig.container.getChildAt(0) as BaiduStandIn.Placeholder).closeView.performClick()
        assertEquals(listOf("exposure", "close"), rig.heard)
    }

    @Test
    fun aFailedBaiduLoadEndsInOnLoadFailed() {
        // Here the load error is a message string, and it makes every Baidu load fail.
        BaiduStandIn.loadError = "no fill"
        assertNull(rig.request(1))
        assertTrue(rig.tracked.any { it.startsWith("result 1 ") && it != "result 1 1" })
    }
}
