/*
 * Formats a moment as eight digits, year then month then day, in the device's default time zone.
 */
package app.day

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day of a moment as a key part, so that a counter stored under it starts again each day. */
object DayKey {
    fun fromMillis(millis: Long): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(millis))
}
