/*
 * Checks an ad flyweight's show and load paths. A show on a finishing Activity fails to both the
 * listener and the tracker and adds no views. A load error with a large platform code is tracked
 * with the bare status. A second show sends clicks only to its own listener.
 */
package ad.cache

import ad.config.model.PlatformConfig
import ad.strategy.AdConfig
import ad.error.AdError
import ad.feed.NativeFeedAd
import ad.feed.PangleAdapter
import ads.platforms.SlotRig
import ads.platforms.placeholderAds
import android.app.Activity
import android.widget.FrameLayout
import app.codes.AdStatusCodes
import app.context.ClusterConfig
import app.context.DeviceUtils
import app.context.TrackListener
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.standin.StandInControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class BaseAdFlyweightTest {

    @Test
    fun showOnAFinishingScreenFailsToTheListenerAndTheTracker() {
        val tracked = mutableListOf<Pair<String, List<Any?>>>()
        // A dynamic proxy records every TrackListener call by method name and arguments; returning
        // null suits only methods without a primitive result.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackListener::class.java)) { _, method, args ->
            tracked += method.name to (args?.toList() ?: emptyList())
            null
        } as TrackListener
        DeviceUtils.appContext = RuntimeEnvironment.getApplication()
        DeviceUtils.clusterConfig = ClusterConfig.Builder().withTrackListener(tracker).build()
        val ad = NativeFeedAd(AdInfo(1020, PlatformConfig(1001, "5001"), "rit-finishing", 600, "", 320, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Finishing before the show makes isFinishing true, which is the case under test.
        activity.finish()
        val container = FrameLayout(activity)
        val heard = mutableListOf<Int>()

        ad.show(activity, container, object : NoOpAdListener() {
            override fun onAdShowFailed(adError: AdError) {
                heard += adError.errorCode
            }
        })

        assertEquals(listOf(-7006), heard)
        assertEquals(5, ad.flyweightState)
        assertEquals(0, container.childCount)
        // The tracker hears it as a show (exposure) event whose result is the render failure.
        val (name, args) = tracked.single()
        assertEquals("onAdShow", name)
        assertEquals(AdStatusCodes.AD_RENDER_FAILURE.status, args[8])
    }

    @Test
    fun aLoadFailureWithALongPlatformCodeIsReportedAsARequestFailure() {
        val rig = SlotRig(1001, "5001", PangleAdapter(), 1 to AdConfig(1001, "rit-feed", "600", 0, 1))
        // The error is shared static state, so the finally clears it and later tests load without
        // it.
        StandInControl.loadError = CSJAdError(600000001, "no fill")
        try {
            // A failed load gives no ad.
            assertNull(rig.request(1))
        } finally {
            StandInControl.loadError = null
        }
        // The status followed by the code's digits exceeds an Int, so the status is sent alone.
        assertTrue(rig.tracked.contains("result 1 ${AdStatusCodes.AD_REQUEST_FAILURE.status}"))
    }

    @Test
    fun anAdShownAgainReportsToTheNewShowsListenerOnly() {
        val rig = SlotRig(1001, "5001", PangleAdapter(), 1 to AdConfig(1001, "rit-feed", "600", 0, 1))
        val ad = rig.request(1)!!
        // The rig's own show records the first exposure on the rig's listener.
        rig.show(ad)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val heard = mutableListOf<String>()
        ad.show(activity, container, object : NoOpAdListener() {
            override fun onAdClickThrough() { heard += "click" }
        })
        // Exactly one ad view sits in the container after the second show, and clicking it must
        // reach the new listener, not the rig's.
        container.placeholderAds().single().performClick()

        assertEquals(listOf("click"), heard)
        // The rig's listener still holds only the first show's exposure.
        assertEquals(listOf("exposure"), rig.heard)
    }
}
