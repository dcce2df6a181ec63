package ad.config3

data class BiddingConfig(
    val biddingTime: Int,
    val waterfall: MutableList<AdConfig>?
)
