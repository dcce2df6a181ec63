/*
 * Pairs an ad platform's numeric id with an optional app id.
 */
package ad.config.model

data class PlatformConfig(
    val platformId: Int,
    val platformAppId: String?
)
