/*
 * Wraps a TopOn native ad and its view so they can be used as an ExpressFeed, with the ad as data,
 * the ad view as the shown view, and fixed tracking info.
 */
package ad.feed.topon

import ad.config.PlatformRegistry
import ads.express.AdTrackInfo
import ads.express.ExpressFeed
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

/**
 * 原生广告准备类型
 */
class NativeAdWrapper(
    val nativeAd: NativeAd?
    , val nativeAdView : ATNativeAdView?
) : ExpressFeed<Any?> {

    /**
     * Returns the wrapped NativeAd itself, or null when none was given.
     */
    override val data: Any?
        get() = nativeAd

    /**
     * 原生广告展示的view
     */
    override val view : View?
        get() = nativeAdView

    /**
     * 原生广告打点信息
     */
    override var trackInfo = AdTrackInfo(
        0,
        "",
        "",
        PlatformRegistry.platformById(1002)?.platformId!!,
        "",
        0
    )

}
