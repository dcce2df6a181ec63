/*
 * Runs GdtAdProvider through SlotRig on platform 2. A banner request and a direct native load each
 * end in a NumberFormatException from load reporting, so no GDT ad reaches onAdLoaded. Self-render
 * is tested with native ads whose AdInfo extra is CustomModel JSON naming a NativeAdAdapter
 * subclass. The show either builds that class's view or reports a failed show.
 */
package adapter.tencent

import ad.cache.AdInfo
import ad.config.model.PlatformConfig
import ad.extra.CustomModel
import ad.extra.toJson
import ad.strategy.AdConfig
import ads.platforms.SlotRig
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.standin.GdtStandIn
import com.qq.e.comm.util.AdError
import nativelayout.NativeAdAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A self-render layout class as a strategy's custom model names it. */
class TitleLayout(adData: NativeUnifiedADData) : NativeAdAdapter(adData) {
    /**
     * Uses the ad's title as the text, so a test can tell from the view's text that this class
     * built it.
     */
    override fun createView(activity: Activity): View = TextView(activity).apply { text = adData.title }
}

/** Slots whose strategy names platform 2 load through GdtAdProvider and the GDT stand-in. */
@RunWith(RobolectricTestRunner::class)
class GdtSlotTest {
    private val provider = GdtAdProvider()
    /**
     * Built as a field, so every test instance starts AdSdk again with a strategy that maps slot 1
     * to the "gdt-banner" position.
     */
    private val rig = SlotRig(2, "gdt-app", provider, 1 to AdConfig(2, "gdt-banner", "100", 0, 1))

    @After
    fun tearDown() {
        // loadError is static on GdtStandIn; clearing it keeps a failure from reaching later
        // tests.
        GdtStandIn.loadError = null
    }

    @Test
    fun bannerLoadStopsAtItsHiddenPrice() {
        // The load report's price is a hidden string (""), so its parse throws: every GDT load
        // degrades there, and no GDT ad reaches onAdLoaded.
        assertThrows(NumberFormatException::class.java) { rig.request(1) }
    }

    @Test
    fun aFailedGdtLoadEndsInOnLoadFailed() {
        GdtStandIn.loadError = AdError(5004, "no fill")
        assertNull(rig.request(1))
        assertTrue(rig.tracked.any { it.startsWith("result 1 ") && it != "result 1 1" })
    }

    private fun loadedNativeAd(extra: String): GdtNativeAd {
        // Created straight from the provider, bypassing AdSlotManager; the extra string goes into
        // AdInfo, which is how the layout class name reaches the ad.
        val ad = provider.createNativeAd(AdInfo(7, PlatformConfig(2, "gdt-app"), "gdt-native", 500, extra, 0, 0)) as GdtNativeAd
        // load only starts the request; the data arrives while the looper is idled below.
        ad.load()
        // The data arrives; its load report then stops at the hidden price, as above.
        assertThrows(NumberFormatException::class.java) { rig.idle() }
        return ad
    }

    @Test
    fun selfRenderShowsTheLayoutClassThatTheConfigNames() {
        val ad = loadedNativeAd(CustomModel(TitleLayout::class.java.name).toJson().toString())
        rig.show(ad)
        // The text shows that TitleLayout built the view with the title carried by the loaded
        // data. The empty heard list shows that the show alone reported neither failure nor
        // exposure.
        assertEquals("GDT AD gdt-native", (rig.container.getChildAt(0) as TextView).text)
        assertEquals(emptyList<String>(), rig.heard)
    }

    @Test
    fun selfRenderWithNoLayoutClassFailsItsShowInsteadOfAddingNoView() {
        // An empty extra names no layout class.
        val ad = loadedNativeAd("")
        rig.show(ad)
        assertEquals(0, rig.container.childCount)
        assertEquals(listOf("failed"), rig.heard)
    }
}
