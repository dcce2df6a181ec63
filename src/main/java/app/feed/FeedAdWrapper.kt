/*
 * Wraps a TTFeedAd as an ExpressFeed, exposing the ad itself as data, its adView as view, and
 * tracking info built once at construction.
 */
package app.feed

import ad.config.PlatformRegistry
import ads.express.AdTrackInfo
import ads.express.ExpressFeed
import com.bytedance.sdk.openadsdk.TTFeedAd
import android.view.View

/**
 * 封装 TTFeedAd，对外提供广告视图与埋点信息
 */
class FeedAdWrapper(private val nativeAd: TTFeedAd) : ExpressFeed<Any?> {
    override val trackInfo: AdTrackInfo

    init {
        // The !! throws if the registry has no platform for this id, so construction fails.
        val config = PlatformRegistry.platformById(1001)
        trackInfo = AdTrackInfo(
            0,
            "",
            "",
            config!!.platformId,
            "",
            0
        )
    }

    override val data: Any?
        get() = nativeAd
    override val view: View?
        get() = nativeAd.adView

    val feedAd: TTFeedAd
        get() = nativeAd
}
