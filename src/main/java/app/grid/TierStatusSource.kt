/*
 * Contract for looking up an integer status for a tier by its index.
 */
package app.grid

interface TierStatusSource {
    fun getTierStatus(index: Int): Int
}
