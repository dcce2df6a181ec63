/*
 * Carries the platform, waterfall and ecpm details identifying one loaded ad.
 */
package ads.express

data class AdTrackInfo(
    val platformId: Int,
    val platformAppId: String,
    val platformAdId: String?,
    val waterFallId: Int?,
    val waterFallAdId: String?,
    val ecpm: Int,
)
