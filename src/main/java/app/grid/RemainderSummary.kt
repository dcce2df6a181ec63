/*
 * Immutable value grouping three integer counts, with generated equality, copy and toString.
 */
package app.grid

data class RemainderSummary(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int,
)
