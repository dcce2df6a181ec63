/*
 * Loads ad slots whose strategy names platform 1002 through a SlotRig and ATSDK, and checks what a
 * native ad and an interstitial report as they are shown, clicked and closed, and how load
 * failures end. The init block first initializes MMKV and installs AppPreferences, so preferences
 * exist before the rig is built. Tests steer ATSDK through its static loadError and sourceFirmId
 * fields. Because those fields outlive a test instance, tearDown resets them so one test's failure
 * setup cannot reach the next.
 */
package ads.topon

import ad.strategy.AdConfig
import ads.network1002.Network1002AdProvider
import ads.platforms.SlotRig
import ads.topon.interstitial.AnythinkNativeAdapter
import ads.topon.interstitial.InterstitialCounter
import ads.topon.interstitial.TopOnInterstitialAd
import android.app.Activity
import app.context.BiddingInfoTransferConfig
import app.context.ClusterConfig
import app.storage.MmkvStorage
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATStandInView
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppPreferences

/** Slots whose strategy names platform 1002 load through Network1002AdProvider and the TopOn stand-in. */
@RunWith(RobolectricTestRunner::class)
class TopOnSlotTest {
    /**
     * Built in init for each test instance. Slot 1 maps to a native unit and slot 2 to an
     * interstitial unit, both on platform 1002, so a test picks the ad kind by its slot number.
     */
    private val rig: SlotRig

    init {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before mmkvWithID is called on the next line, so this step
        // comes first.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        rig = SlotRig(1002, "topon-app,topon-key", Network1002AdProvider(),
            1 to AdConfig(1002, "b-native", "500", 0, 1), 2 to AdConfig(1002, "b-inter", "200", 0, 1),
            builder = ClusterConfig.Builder().withBiddingInfoConfig(object : BiddingInfoTransferConfig() {
                // Enabling transfer is what makes ATSDK record a bid from the mixed-bidding info,
                // which the first test reads back through ATSDK.lastBid.
                override val isTransferEnabled = true
            }))
    }

    @After
    fun tearDown() {
        // Restores the defaults the other tests rely on: no load error and firm 15 as the source
        // firm.
        ATSDK.loadError = null
        ATSDK.sourceFirmId = 15
    }

    @Test
    fun nativeAdReportsItsAdSourceExposureClickAndClose() {
        // The counter is global and may already hold attempts from earlier tests, so the check
        // compares against this snapshot rather than against zero.
        val attempts = InterstitialCounter.count
        val ad = rig.request(1)
        assertTrue(ad is AnythinkNativeAdapter)
        // A CSJ source (firm 15, own platform 1) counts its attempt.
        assertEquals(attempts + 1, InterstitialCounter.count)
        rig.show(ad!!)
        // The native ad view holds the creative as its first child. Clicking it and then its close
        // view fires exposure, click and close in that order.
        val creative = (rig.container.getChildAt(0) as ATNativeAdView).getChildAt(0) as ATStandInView
        creative.performClick()
        creative.closeView.performClick()
        assertEquals(listOf("exposure", "click", "close"), rig.heard)
        assertTrue(rig.tracked.containsAll(listOf("result 1 1", "show 1 1", "click 1", "close 1")))
        // Registered at init, the mixed-bidding info gave a bid for the source; its keys are
        // hidden strings (""), so price and info read "null".
        assertEquals("null", ATSDK.lastBid.price)
    }

    @Test
    fun interstitialCloseFinishesTheScreenThatTheAdOpened() {
        val ad = rig.request(2) as TopOnInterstitialAd
        rig.show(ad)
        // This activity is created after show, so it stands for the screen the ad opened, and
        // ad.close below is expected to finish it.
        val adScreen = Robolectric.buildActivity(Activity::class.java).create().get()
        ad.interstitialAd!!.click()
        ad.close()
        assertTrue(adScreen.isFinishing)
        // A second close, this time from the SDK object after the screen has gone, adds no fourth
        // event to heard.
        ad.interstitialAd!!.close()
        assertEquals(listOf("exposure", "click", "close"), rig.heard)
    }

    @Test
    fun aFailedSourceOfAnotherNetworkEndsInOnLoadFailed() {
        // Any firm other than 15 sends the failure down the generic path, not the error-pattern
        // parsing that the last test reaches.
        ATSDK.sourceFirmId = 8
        ATSDK.loadError = AdError("4001", "no fill", "code:[4001] desc:[no fill]")
        assertNull(rig.request(1))
        // On failure, slot 1's result line carries some code other than the 1 that a successful
        // load tracks as "result 1 1".
        assertTrue(rig.tracked.any { it.startsWith("result 1 ") && it != "result 1 1" })
    }

    @Test
    fun aFailedCsjSourceStopsAtTheHiddenErrorPattern() {
        // For a CSJ source the error text is parsed with a hidden pattern (""), whose match has no
        // groups: the source-level error report, and with it the network filter, throws there.
        ATSDK.loadError = AdError("4001", "no fill", "code:[4001] desc:[no fill]")
        assertThrows(IndexOutOfBoundsException::class.java) { rig.request(1) }
    }
}
