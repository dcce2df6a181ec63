/*
 * Wraps just one nullable, mutable list of AdConfig entries as the waterfall.
 */
package ad.strategy

data class WaterfallConfig(
    val waterfall: MutableList<AdConfig>?
)
