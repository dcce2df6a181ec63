package ad.cache

import ad.config.model.PlatformConfig

/**
 * 广告基础信息数据类。
 * - slotId: 广告位ID。
 * - platformConfig, platformAdId: 广告平台信息与平台广告ID。
 * - modelId: 广告模型ID。
 * - extra: 可选的扩展字段。
 * - adWidth, adHeight: 广告宽高。
 */
data class AdInfo(
    val slotId: Int,
    val platformConfig: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    val adWidth: Int,
    val adHeight: Int
)
