/*
 * Turns an epoch instant into a day number counted in the device's current time zone.
 */
package app.util

import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DayHelper {
    /** The local day that [millis] falls on, counted from 1 January 1970. */
    fun dayOf(millis: Long): Int {
        // The zone's offset at that instant, daylight time included, is added first so that local
        // midnight starts a new day; at an offset of 8 hours, 57,600,000 ms plus 28,800,000 gives
        // 86,400,000, which is day 1.
        val local = millis + TimeZone.getDefault().getOffset(millis)
        return TimeUnit.MILLISECONDS.toDays(local).toInt()
    }
}
