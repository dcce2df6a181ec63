/*
 * Checks that AdEventTracker both logs each tracked event as JSON under its type tag and forwards
 * it to the registered AdEventListener. A recording tree planted on AdLogger captures the logs.
 * The listener is a static field, and it is reset in finally so later tests see no listener.
 * trackAdShow with needReportPrevious set carries the action of the preceding trackAdLoaded call
 * in its previous field, so the two calls must run in this order.
 */
package ads.tracking

import logging.AdLogger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdEventTrackerTest {
    @Test
    fun trackedEventIsReportedWithItsTypeAndValuesThenReachesTheListener() {
        // Records without printing, so other tests' logs are left as they are.
        val reported = mutableListOf<Pair<String?, String>>()
        AdLogger.plant(object : AdLogger.PrintTree() {
            // Only the two tags under test are kept. Anything else logged meanwhile is dropped,
            // which keeps the index checks below stable.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (tag == "ad_loaded" || tag == "ad_show") reported += tag to message }
        })
        val heard = mutableListOf<String>()
        AdEventTracker.listener = object : AdEventListener {
            override fun trackAdClick(action: String, customParams: Map<String, Any?>?) {}
            override fun trackAdClose(action: String, customParams: Map<String, Any?>?) {}
            override fun trackAdLoaded(action: String, customParams: Map<String, Any?>?) {}
            // Only show events are recorded, together with their slot param, which proves
            // customParams reach the listener unchanged.
            override fun trackAdShow(action: String, customParams: Map<String, Any?>?) { heard += "$action ${customParams?.get("slot")}" }
            override fun trackAdTrigger(action: String, customParams: Map<String, Any?>?) {}
            override fun trackClick(action: String, customParams: Map<String, Any?>?) {}
            override fun trackEvent(action: String, customParams: Map<String, Any?>?) {}
            override fun trackPageCreate(action: String, customParams: Map<String, Any?>?) {}
            override fun trackPageHide(action: String, customParams: Map<String, Any?>?) {}
            override fun trackPageShow(action: String, customParams: Map<String, Any?>?) {}
            override fun trackPageStart(action: String, customParams: Map<String, Any?>?) {}
            override fun trackProcess(action: String, customParams: Map<String, Any?>?) {}
        }
        try {
            AdEventTracker.trackAdLoaded("main_load")
            // 120L is logged as take_time, and the slot map is nested under params in the logged
            // JSON.
            AdEventTracker.trackAdShow("main_show", 120L, mapOf("slot" to 1020), needReportPrevious = true)
        } finally {
            AdEventTracker.listener = null
        }

        assertEquals(listOf("ad_loaded", "ad_show"), reported.map { it.first })
        val shown = JSONObject(reported[1].second)
        assertEquals("main_show", shown.getString("action"))
        assertEquals("ad_show", shown.getString("type"))
        assertEquals(120L, shown.getLong("take_time"))
        assertEquals(1020, shown.getJSONObject("params").getInt("slot"))
        assertEquals("main_load", shown.getString("previous"))
        assertEquals("main_load", JSONObject(reported[0].second).getString("action"))
        assertEquals(listOf("main_show 1020"), heard)
    }
}
