/*
 * Wraps a TopOn native ad as a showable cache entry. load() builds the ATNative request and starts
 * it. onNativeAdLoaded takes the resulting NativeAd, registers this adapter for its events and
 * renders it into one shared ATNativeAdView. It then passes the top ad info to the inherited
 * reporter. doShow later attaches that same view to the caller's container, and click, impression,
 * close and failure callbacks go to the inherited report methods.
 */
package ads.topon.interstitial

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.AdShowable
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry
import logging.AdTracker

class AnythinkNativeAdapter(adInfo: AdInfo) : AdSourceReporter(adInfo),
    AdShowable,
    ATNativeNetworkListener,
    ATNativeEventListener {
    /**
     * The request is built on first use, which load() triggers. A zero adWidth falls back to the
     * screen width, so 0 becomes 1080 on a 1080-pixel-wide screen. A zero adHeight adds a third
     * extra with the value -2.
     */
    private val atNative: ATNative by lazy {
        ATNative(
            DeviceUtils.context,
            adInfo.platformAdId,
            this@AnythinkNativeAdapter
        ).also {

            val w = if (adInfo.adWidth == 0) DeviceUtils.getScreenWidth() else adInfo.adWidth
            val h = adInfo.adHeight
            val customInfo = hashMapOf<String, Any>(
                StringLookup.decode("", "")
                        to w,
                StringLookup.decode("", "")
                        to h

            )
            if (adInfo.adHeight == 0) {
                customInfo[StringLookup.decode("", "")] =
                    (-2)
            }
            it.setLocalExtra(customInfo)
        }
    }
    var nativeAd: NativeAd? = null
    private val adView: ATNativeAdView by lazy {
        ATNativeAdView(DeviceUtils.context)
    }

    /**
     * The price is read from the SDK's current top cached ad and scaled by the inherited
     * getEcpmScaled.
     */
    override fun getAdPrice(): Int {
        val info = atNative.checkAdStatus()
        val adInfo:ATAdInfo? = info?.getATTopAdInfo()
        return getEcpmScaled(adInfo).toInt()
    }

    /**
     * The status listener is set before makeAdRequest, so it is already in place for the request
     * this call starts.
     */
    override fun load() {
        super.load()
        atNative.setAdSourceStatusListener(sourceStatusListener)
        atNative.makeAdRequest()
    }

    override fun doShow(
        activity: Activity,
        container: ViewGroup,
        showCallback: AdEventListener?
    ) {
        AdTracker.track("","",activity,"","",container)
        nativeAd?.prepare(adView, null)

        // A view can have only one parent, so adView is detached from any earlier container before
        // it is added again.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        container.addView(
            adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun destroy() {
        super.destroy()
        nativeAd?.destory()
    }

    /**
     * The SDK gives its error code as a string, and a non-numeric code such as "abc" is reported
     * as 0.
     */
    override fun onNativeAdLoadFail(adError: AdError) {
        failLoad(
            adError.code.toIntOrNull() ?: 0,
            adError.desc
        )
    }

    /**
     * Listeners are attached and the ad is rendered into adView before the response is handed to
     * the reporter.
     */
    override fun onNativeAdLoaded() {
        nativeAd = atNative.nativeAd
        nativeAd?.setNativeEventListener(this@AnythinkNativeAdapter)
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView?, p1: ATAdInfo?) {
                reportClosed()
            }
        })
        nativeAd?.renderAdContainer(adView, null)
        val info = atNative.checkAdStatus()
        val adInfo:ATAdInfo? = info?.getATTopAdInfo()
        handleAdSourceResponse(adInfo, GatherEntry.gather(nativeAd), GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {
    }

    override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {
    }

    override fun onAdVideoProgress(atNativeAdView: ATNativeAdView?, i: Int) {
    }

    /**
     * Clicks and impressions are both reported with the request id of the currently loaded
     * nativeAd.
     */
    override fun onAdClicked(atNativeAdView: ATNativeAdView, entity: ATAdInfo) {
        reportClick(entity, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdImpressed(atNativeAdView: ATNativeAdView, entity: ATAdInfo) {
        reportImpression(entity, GatherEntry.getRequestId(nativeAd))
    }
}
