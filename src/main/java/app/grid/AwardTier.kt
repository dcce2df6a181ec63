/*
 * Holds one reward tier as a status code plus the count of free times it requires.
 */
package app.grid

data class AwardTier(
    val status: Int,
    val needTimes: Int,
)
