/*
 * Immutable value holding an ad's duration, platform id and optional ids.
 */
package ad.extra

data class PlatformAd(
    val duration: Int,
    val platformId: Int,
    val platformAppId: String?,
    val platformAdId: String?
)
