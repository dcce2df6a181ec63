/*
 * Wraps one Long timestamp, which parseTimeData fills from JSON.
 */
package app.time

data class TimeData(
    val timestamp: Long
)
