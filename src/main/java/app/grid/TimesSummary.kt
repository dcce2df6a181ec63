/*
 * Immutable value grouping free, increase and awarded counts, with generated equality and copy.
 */
package app.grid

data class TimesSummary(
    val freeTimes: Int,
    val increaseTimes: Int,
    val awardedTimes: Int,
)
