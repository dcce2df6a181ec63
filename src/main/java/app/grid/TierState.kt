/*
 * Groups three compile-time integer constants for tier states, numbered 0 to 2.
 */
package app.grid

object TierState {
    const val STATE_LOCKED: Int = 0
    const val STATE_PENDING: Int = 1
    const val STATE_CLAIMED: Int = 2
}
