package ad.cache

import ad.config.model.PlatformConfig

/** One entry of a slot's strategy, as asked of [AdCacheManager]. */
data class AdRequest(
    val slotId: Int,
    val platformConfig: PlatformConfig?,
    val platformAdId: String?,
    val modelId: String?
)
