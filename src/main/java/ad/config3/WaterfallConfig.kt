package ad.config3

data class WaterfallConfig(
    val waterfall: MutableList<AdConfig>?
)
