/*
 * Holds a bidding time with a nullable, mutable AdConfig waterfall list.
 */
package ad.strategy

data class BiddingConfig(
    val biddingTime: Int,
    val waterfall: MutableList<AdConfig>?
)
