/*
 * Sends one ad show event through AdEventTracker and checks that the local WalletApiServer
 * receives exactly one report. The report must carry the event's fields and the app's package. The
 * server is started when the test instance is built. stop closes it and clears ReportClient's base
 * URL, so no later test posts to a closed port.
 */
package app.strings

import android.os.Looper
import network.ReportClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.WalletApiServer
import java.time.Clock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdEventTrackerReportTest {

    /**
     * Created together with the test instance, on a free port.
     */
    private val server = WalletApiServer.start(0, Clock.systemUTC())

    @After
    fun stop() {
        ReportClient.baseUrl = null
        server.close()
    }

    @Test
    fun aRewardAdShowReachesTheReportApi() {
        // The report's path is a hidden string (""), so the report URL is the whole endpoint.
        ReportClient.baseUrl = server.baseUrl() + "pm/report"
        // The uuid, the slot 1020 and the 250 in this call must come back in the report as uuid,
        // slotid and pr.
        AdEventTracker().onAdShow("uuid-1", 1020, 300, 1001, "rit-1", 1001, "wf-1", 250, 1, 800L, 0L, null, "req-1")
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s, stepping the main looper and sleeping in turn, until the server has
        // a report.
        while (server.reports().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // single() also fails if the one event produced more than one report.
        val report = server.reports().single()
        assertEquals("uuid-1", report.uuid)
        assertEquals(1020, report.slotid)
        // The acttype must be the code for the show action.
        assertEquals(action.ActionType.SHOW.typeCode, report.acttype)
        assertEquals(250L, report.pr)
        assertEquals("neo.android.ctscroge.tjb", report.common.pkg)
    }
}
