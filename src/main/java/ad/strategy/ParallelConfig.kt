/*
 * Groups parallel size and time settings with a nullable, mutable AdConfig waterfall.
 */
package ad.strategy

data class ParallelConfig(
    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: MutableList<AdConfig>?
)
