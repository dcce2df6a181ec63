/*
 * Loads list feed ads through each ad provider, with a SlotRig tying a slot to one platform. Two
 * listeners record which list position got a rendered feed and which exposure and click events
 * fired. The SDK classes expose a static loadError that the failure tests set, and tearDown clears
 * all three so a failure never carries into the next test. rig.idle() runs queued work after each
 * load or show step.
 */
package app.feed

import ad.strategy.AdConfig
import ad.feed.PangleAdapter
import ad.feed.topon.NativeFeedAd
import ads.express.ExpressFeed
import ads.express.ExpressFeedListener
import ads.express.FeedPositionListener
import ads.express.LoadListener
import ads.network1002.Network1002AdProvider
import ads.network3.Network3AdProvider
import ads.platforms.SlotRig
import app.context.AdSdk
import app.feed.cpu.CpuAdLoader
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATStandInView
import com.anythink.core.api.AdError
import com.baidu.mobads.sdk.api.BaiduStandIn
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.standin.StandInControl
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list feeds, called as a list screen calls them: ads land at their list positions. */
@RunWith(RobolectricTestRunner::class)
class ListFeedsTest {
    /**
     * Keyed by ad position: a missing key means nothing was rendered at that position.
     */
    private val rendered = mutableMapOf<Int, ExpressFeed<*>>()
    private val events = mutableListOf<String>()
    private val positions = object : FeedPositionListener {
        override fun onFeedAtPosition(adPosition: Int, expressFeed: ExpressFeed<*>) { rendered[adPosition] = expressFeed }
    }
    private val listener = object : ExpressFeedListener {
        override fun onAdShow(expressFeed: ExpressFeed<*>?) { events += "exposure" }
        override fun onAdClick(expressFeed: ExpressFeed<*>?) { events += "click" }
    }

    @After
    fun tearDown() {
        StandInControl.loadError = null
        BaiduStandIn.loadError = null
        ATSDK.loadError = null
    }

    /**
     * Exposure is only asserted after the feed's view is attached to the rig's container and the
     * looper has idled.
     */
    private fun SlotRig.showRow(feed: ExpressFeed<*>) {
        container.addView(feed.view)
        idle()
    }

    @Test
    fun pangleExpressFeedRendersAtItsListPositionAndReportsExposureAndClick() {
        val rig = SlotRig(1001, "5001", PangleAdapter())
        // The platform 1001 workshop is initialised and idled before the load.
        AdSdk.getAdWorkshop(1001)!!.initIfNeeded(RuntimeEnvironment.getApplication())
        rig.idle()
        // The position list [4] asks for one ad at list position 4, and the rendered feed is
        // tracked under waterfall 1001.
        FeedAdLoader(listOf(4), positions, listener).loadAd()
        rig.idle()
        val feed = rendered.getValue(4)
        assertEquals(1001, feed.trackInfo!!.waterFallId)
        rig.showRow(feed)
        feed.view!!.performClick()
        assertEquals(listOf("exposure", "click"), events)
    }

    @Test
    fun aFailedPangleFeedLoadRendersNothing() {
        val rig = SlotRig(1001, "5001", PangleAdapter())
        // With error 40029 set, the load completes and nothing lands at any position.
        StandInControl.loadError = CSJAdError(40029, "no fill")
        FeedAdLoader(listOf(4), positions, listener).loadAd()
        rig.idle()
        assertTrue(rendered.isEmpty())
    }

    @Test
    fun baiduContentFeedKeepsPagesUntilAListenerIsSetThenLoadsTheNextPage() {
        val rig = SlotRig(3, "bd-app", Network3AdProvider())
        val loaded = mutableListOf<List<IBasicCPUData>>()
        var error: Int? = null
        val loader = CpuAdLoader()
        // The first load happens before any callback is set. Once the callback is set, the next
        // load delivers the kept page and then the following page: loaded[0] is the first page and
        // loaded[1] the second.
        loader.loadAd(true)
        rig.idle()
        loader.feedLoadCallback = object : LoadListener<IBasicCPUData> {
            override fun onAdLoaded(dataList: List<IBasicCPUData>) { loaded += dataList }
            override fun onError(errorCode: Int, message: String?) { error = errorCode }
        }
        loader.loadAd(false)
        rig.idle()
        assertEquals(listOf("news", "news", "ad"), loaded[0].map { it.type })
        assertEquals("Baidu content bd-app 2-0", loaded[1][0].title)
        // The content request keeps the download policy as well as the landing-page options.
        assertEquals(2, loader.cpuManager.requestParameter.downloadAppConfirmPolicy)

        // The failure reaches onError as -1. After three loads, the last of them failed, the
        // request count reads 2.
        BaiduStandIn.loadError = "no content"
        loader.loadAd(false)
        rig.idle()
        assertEquals(-1, error)
        assertEquals(2, loader.currentRequestCount())
    }

    @Test
    fun topOnNativeFeedRendersAtItsPositionAndReportsItsSource() {
        // For this provider the app id string carries two comma-separated parts.
        val rig = SlotRig(1002, "topon-app,topon-key", Network1002AdProvider())
        NativeFeedAd(listOf(2), positions, listener).loadAd()
        rig.idle()
        val feed = rendered.getValue(2)
        rig.showRow(feed)
        ((feed.view as ViewGroup).getChildAt(0) as ATStandInView).performClick()
        assertEquals(listOf("exposure", "click"), events)
        // A CSJ source (firm 15) is reported as platform 1 under TopOn (1002).
        assertEquals(1, feed.trackInfo!!.platformId)
        assertEquals(1002, feed.trackInfo!!.waterFallId)
    }

    @Test
    fun aFailedTopOnFeedLoadRendersNothing() {
        val rig = SlotRig(1002, "topon-app,topon-key", Network1002AdProvider())
        // A TopOn AdError with code "4001" makes the load render nothing.
        ATSDK.loadError = AdError("4001", "no fill", "code:[4001]")
        NativeFeedAd(listOf(2), positions, listener).loadAd()
        rig.idle()
        assertTrue(rendered.isEmpty())
    }
}
