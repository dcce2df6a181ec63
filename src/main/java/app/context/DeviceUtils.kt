/*
 * Holds a process-wide application context and an optional cluster config that falls back to a
 * lazily built default. Screen size and px/dp conversion read the stored context, so appContext
 * must be set before they are called.
 */
package app.context

import app.time.CalendarUtil
import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar

@SuppressLint("StaticFieldLeak")
object DeviceUtils {
    private var storedContext: Context? = null
    private var _clusterConfig: ClusterConfig? = null
    var clusterConfig: ClusterConfig?
        get() = _clusterConfig
        set(value) { _clusterConfig = value }

    /** Config used when clusterConfig has not been set. */
    fun getDefaultConfig(): ClusterConfig = defaultConfigLazy.value
    private val defaultConfigLazy = lazy { ClusterConfig.Builder().build() }
    fun clusterConfigOrDefault(): ClusterConfig = _clusterConfig ?: getDefaultConfig()

    var appContext: Context?
        get() = storedContext
        set(value) {
            storedContext = value
        }

    /**
     * Throws NullPointerException if appContext was never set.
     */
    val context: Context
        get() = storedContext!!

    fun getScreenHeight(): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun pxToDp(px: Float): Float {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 makes truncation round to nearest; e.g. 30px at density 2.0 gives 15.5, which
        // truncates to 15.
        return (px / density) + 0.5f
    }

    fun dpToPx(dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return (dp * density) + 0.5f
    }

    fun getDayStartMillis(timeMs: Long): Long {
        // Zeroing minute, second and millisecond after the hour field gives the start of that day.
        val calendar = CalendarUtil.calendarAt(timeMs, Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
