package ad.feed

/** One mediated network's load result under the CSJ / GroMore mediation. */
data class AdLoadInfo(
    val rit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?
)
