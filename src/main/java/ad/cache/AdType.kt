/*
 * Source-retained annotation that marks parameters, fields or functions as taking one of the
 * integer ad type codes below; the annotation itself does no runtime check.
 */
package ad.cache

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 广告类型常量。
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class AdType {
    /**
     * The codes are spaced by 100, from 100 for banner to 600 for feed.
     */
    companion object {
        const val AD_TYPE_BANNER: Int = 100
        const val AD_TYPE_INTERSTITIAL: Int = 200
        const val AD_TYPE_REWARDED: Int = 300
        const val AD_TYPE_SPLASH: Int = 400
        const val AD_TYPE_NATIVE: Int = 500
        const val AD_TYPE_FEED: Int = 600
    }
}
