/*
 * Truncates a timestamp to its day start in the default time zone, using a fresh Calendar per call
 * so no state is shared.
 */
package common

import java.util.Calendar

object TimeUtils {
    /** Midnight (local time) of the day that [millis] falls on. */
    fun dayStart(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
