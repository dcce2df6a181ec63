/*
 * Builds a Calendar at a given time with one field overwritten, in the default time zone and
 * locale.
 */
package app.time

import java.util.Calendar

object CalendarUtil {
    /** A calendar at [timeMs] with [field] set to [value]. */
    fun calendarAt(timeMs: Long, field: Int, value: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMs
        // Calendar is lenient by default, so setting MONTH to 12 rolls over to January of the next
        // year.
        calendar.set(field, value)
        return calendar
    }
}
