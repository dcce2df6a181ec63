/*
 * Runs KsAdFactory through SlotRig on platform 5 with feed, native, reward and interstitial slots.
 * Each test requests a slot, shows it and checks the listener's ordered events and the tracker
 * lines. A full-screen ad made straight from the factory is checked for the NumberFormatException
 * its load report ends in. A static KsAdSDK load error covers the failure path and is reset after
 * each test.
 */
package ads.kuaishou

import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight
import ad.config.model.PlatformConfig
import ad.strategy.AdConfig
import ads.platforms.SlotRig
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Slots whose strategy names platform 5 load through KsAdFactory and the Kuaishou stand-in. */
@RunWith(RobolectricTestRunner::class)
class KsSlotTest {
    private val factory = KsAdFactory()
    /**
     * Models "600", "500", "300" and "200" give feed, native, reward and interstitial ads; the
     * position ids are numeric strings.
     */
    private val rig = SlotRig(5, "ks-app", factory,
        1 to AdConfig(5, "5001", "600", 0, 1), 2 to AdConfig(5, "5002", "500", 0, 1),
        3 to AdConfig(5, "5003", "300", 0, 1), 4 to AdConfig(5, "5005", "200", 0, 1))

    /**
     * Builds an AdInfo directly for ads created outside the rig's strategy.
     */
    private fun info(posId: String) = AdInfo(9, PlatformConfig(5, "ks-app"), posId, 300, "", 0, 0)

    @After
    fun tearDown() {
        KsAdSDK.loadError = null
    }

    @Test
    fun feedAdShowsInTheContainerAndReportsExposureClickAndClose() {
        val ad = rig.request(1)
        assertTrue(ad is KsFeedAdWrapper)
        rig.show(ad!!)
        // The feed ad's view is a ViewGroup: a click on it is the click, and its child tagged
        // "close" closes it.
        val view = rig.container.getChildAt(0) as ViewGroup
        view.performClick()
        view.findViewWithTag<android.view.View>("close").performClick()
        assertEquals(listOf("exposure", "click", "close"), rig.heard)
        assertTrue(rig.tracked.containsAll(listOf("result 1 1", "show 1 1", "click 1", "close 1")))
    }

    @Test
    fun nativeAdReportsExposureAndClickOfItsRegisteredView() {
        val ad = rig.request(2)
        assertTrue(ad is KsNativeAdWrapper)
        rig.show(ad!!)
        rig.container.getChildAt(0).performClick()
        assertEquals(listOf("exposure", "click"), rig.heard)
    }

    @Test
    fun rewardSlotLoadsAndReportsItsRewardAndCloseOnceShown() {
        val ad = rig.request(3) as KsRewardVideoAdWrapper
        var rewarded = false
        // Set before show, because the reward is reported while the ad is shown.
        ad.setRewardVerifyCallback { rewarded = true }
        rig.show(ad)
        assertTrue(rewarded)
        assertEquals(listOf("exposure", "close"), rig.heard)
    }

    @Test
    fun interstitialSlotLoadsAndReportsExposureAndClose() {
        val ad = rig.request(4)
        assertTrue(ad is KsInterstitialAdWrapper)
        rig.show(ad!!)
        assertEquals(listOf("exposure", "close"), rig.heard)
    }

    @Test
    fun fullScreenLoadStopsAtItsHiddenPrice() {
        // The load report's price is a hidden string (""), so its parse throws: the job degrades there.
        val ad = factory.createFullScreenAd(info("5004")) as BaseAdFlyweight
        ad.load()
        assertThrows(NumberFormatException::class.java) { rig.idle() }
    }

    @Test
    fun aFailedKuaishouLoadEndsInOnLoadFailed() {
        // Here the load error is an Int code; it makes every Kuaishou load fail.
        KsAdSDK.loadError = 40003
        assertNull(rig.request(1))
        assertTrue(rig.tracked.any { it.startsWith("result 1 ") && it != "result 1 1" })
    }
}
