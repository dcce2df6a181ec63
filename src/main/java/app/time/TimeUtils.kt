/*
 * Keeps an offset between the device clock and a server clock, and formats dates, weekdays and
 * durations. syncServerTime fetches the server timestamp on the process lifecycle scope, at most
 * once per interval unless forced. ServerTimeCollector then stores the offset in baseMillis, so
 * elapsedMillis follows server time. Before any successful sync the offset is 0, so local time is
 * returned.
 */
package app.time

import app.network.ApiClient
import app.network.flow.RequestFlows
import app.network.parser.Parsers
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object TimeUtils {
    /**
     * Local time minus server time, in ms, at the last sync.
     */
    private var baseMillis = 0L
    /**
     * Server time in ms at the last response. It is 0 when the response carried no timestamp,
     * which makes the next interval check pass.
     */
    private var lastSyncMillis = 0L

    const val DATE_PATTERN = "yyyy-MM-dd"
    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    const val SYNC_INTERVAL_MILLIS = 30 * 60 * 1000
    private val daysFormat: SimpleDateFormat = SimpleDateFormat(DATE_PATTERN, Locale.CHINA)

    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - baseMillis
    }

    /**
     * Hours are not wrapped at 24, so 3,725 gives 01:02:05 and 90,000 gives 25:00:00.
     */
    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    fun formatToday(): String {
        return daysFormat.format(Date())
    }

    /**
     * Returns an empty string only if DAY_OF_WEEK falls outside the seven Calendar constants.
     */
    fun weekdayName(time: Long): String {
        return run {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "星期日"
                Calendar.MONDAY -> "星期一"
                Calendar.TUESDAY -> "星期二"
                Calendar.WEDNESDAY -> "星期三"
                Calendar.THURSDAY -> "星期四"
                Calendar.FRIDAY -> "星期五"
                Calendar.SATURDAY -> "星期六"
                else -> ""
            }
        }
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone.
     */
    fun formatWithPattern(time: Long, pattern: String?): String {
        return run {
            val d = Date(time)
            val sf = SimpleDateFormat(pattern)
            sf.format(d)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun syncServerTime(ignoreInterval: Boolean = false) {
        // Both sides are in server time, so the interval is measured on the server clock.
        if (elapsedMillis() - lastSyncMillis > SYNC_INTERVAL_MILLIS || ignoreInterval) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                RequestFlows.toFlow(ApiClient.get("ua/ts"), Parsers.wrap<String>(typeOf<String>().javaType))
                    .catch {
                        // request failures are ignored
                    }
                    .collect(ServerTimeCollector)
            }
        }
    }

    private object ServerTimeCollector : FlowCollector<String> {

        override suspend fun emit(value: String) {
            applyServerTime(value)
        }

        private fun applyServerTime(value: String) {
            val response = parseTimeResponse(value)
            lastSyncMillis = (response?.data?.timestamp ?: 0) * 1000
            // The timestamp is in seconds; a missing one (0) keeps the previous offset. For example,
            // server 1,000 s with local 1,005,000 ms gives baseMillis 5,000.
            if ((response?.data?.timestamp ?: 0) == 0L) return
            baseMillis = (System.currentTimeMillis() - ((response?.data?.timestamp ?: 0) * 1000))
        }
    }
}
