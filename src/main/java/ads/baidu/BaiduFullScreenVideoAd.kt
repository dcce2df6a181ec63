/*
 * Wraps a Baidu full-screen video ad. load() starts the SDK load with this object as the listener,
 * onAdLoaded reports the bid price, and doShow plays the video full screen without using the
 * parent view. Show, click, close and failure callbacks go on to BaseAdWrapper reporting methods.
 */
package ads.baidu

import ad.cache.AdDisplay
import ad.cache.AdEventListener
import ad.cache.AdInfo
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class BaiduFullScreenVideoAd(adInfo: AdInfo) : BaseAdWrapper(adInfo),
    AdDisplay, FullScreenVideoAd.FullScreenVideoAdListener {

    /**
     * Built lazily on the first load, with this wrapper passed in as the listener at construction.
     */
    private val videoAd by lazy {
        FullScreenVideoAd(DeviceUtils.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        videoAd.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        videoAd.show()
    }

    override fun onAdClick() {
        val price = videoAd.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        clickWithPrice(price)
    }

    override fun onAdClose(p0: Float) {
        reportClosed()
    }

    override fun onAdFailed(message: String?) {
        // The SDK gives no code in this callback, so -1 is passed with the message.
        failLoad(-1, message)
    }

    override fun onAdLoaded() {
        // The level is scaled by 100, so "3" gives "300.0". A null or empty level reports "0.0",
        // while click and show use the Messages.decode fallback instead.
        val price = ((videoAd.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString()
        reportBidPrice(price)
    }

    override fun onAdShow() {
        val price = videoAd.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        exposureWithPrice(price)
    }

    override fun onAdSkip(progress: Float) {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun playCompletion() {
    }
}
