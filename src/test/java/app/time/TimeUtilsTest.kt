/*
 * Checks that TimeUtils adopts the server's time and keeps its offset when an answer has no time,
 * and checks its duration and weekday text. The sync test runs the local WalletApiServer on a
 * clock three hours ahead and calls syncServerTime. It then polls elapsedMillis against the device
 * clock until the gap passes half the offset.
 */
package app.time

import android.os.Looper
import app.network.ApiClient
import java.time.Clock
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.WalletApiServer

@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {

    @Test
    fun syncServerTimeMovesTheClockToTheServers() {
        val ahead = Duration.ofHours(3).toMillis()
        // The server's clock is shifted three hours ahead, and use closes the server when the
        // block ends.
        WalletApiServer.start(0, Clock.offset(Clock.systemUTC(), Duration.ofMillis(ahead))).use { server ->
            ApiClient.baseUrl = server.baseUrl()
            // Before any sync, the app's clock follows the device clock to within one second.
            assertTrue(Math.abs(TimeUtils.elapsedMillis() - System.currentTimeMillis()) < 1000)

            TimeUtils.syncServerTime(true)
            val deadline = System.currentTimeMillis() + 10_000
            // The loop ends once more than half of the three-hour offset shows, or after 10 s of
            // wall time.
            while (TimeUtils.elapsedMillis() - System.currentTimeMillis() < ahead / 2 &&
                System.currentTimeMillis() < deadline
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The server answers in whole seconds.
            val drift = TimeUtils.elapsedMillis() - (System.currentTimeMillis() + ahead)
            assertTrue("drift $drift ms", drift in -1500..500)

            // An answer without a time keeps the clock where the last one put it.
            server.route("ua/ts", WalletApiServer.Route { _, _ -> "{\"code\":200,\"msg\":\"ok\"}" })
            // The request count so far, so the loop below can see the new request arrive.
            val asked = server.paths().size
            TimeUtils.syncServerTime(true)
            while (server.paths().size == asked && System.currentTimeMillis() < deadline + 10_000) Thread.sleep(20)
            // The answer can still be in handling after its path is logged, so this pause and the
            // looper step let it complete.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            // The app's clock is still more than half the offset ahead, so the answer without a
            // time left it in place.
            assertTrue(TimeUtils.elapsedMillis() - System.currentTimeMillis() > ahead / 2)
        }
    }

    @Test
    fun durationsAndWeekdays() {
        // 3725 s is 1 h 2 min 5 s.
        assertEquals("01:02:05", TimeUtils.formatDuration(3725))
        // Hours run on past a day.
        assertEquals("25:00:00", TimeUtils.formatDuration(90000))
        // The chosen day is a Monday; noon keeps the instant well away from both day boundaries.
        val monday = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 1, 12, 0) }.timeInMillis
        assertEquals("星期一", TimeUtils.weekdayName(monday))
        // 86,400,000 ms is one day, so one day earlier is Sunday.
        assertEquals("星期日", TimeUtils.weekdayName(monday - 86_400_000))
    }
}
