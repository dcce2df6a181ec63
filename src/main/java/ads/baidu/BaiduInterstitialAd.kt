/*
 * Wraps a Baidu express interstitial ad and reports its lifecycle through BaseAdWrapper. load()
 * sets this object as the load listener before loading, onADLoaded reports the bid price, and
 * doShow shows the ad on the given activity. Exposure, click and close callbacks report with the
 * price. Load failures and no-fill both go to failLoad, and a failed exposure goes to failRender
 * with AppError7005.
 */
package ads.baidu

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.InterstitialAdApi as InterstitialDisplay
import ad.error.AppError7005
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class BaiduInterstitialAd(adInfo: AdInfo) : BaseAdWrapper(adInfo), InterstitialDisplay,
    ExpressInterstitialListener {

    private val interstitialAd by lazy {
        ExpressInterstitialAd(DeviceUtils.context, adInfo.platformAdId)
    }

    override fun load() {
        super.load()
        // The listener is set before load() so that the loaded, failed and no-ad callbacks reach
        // this wrapper.
        interstitialAd.setLoadListener(this)
        interstitialAd.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        interstitialAd.show(activity)
    }

    override fun close() {
        // Closing finishes the activity held by lifecycleCallback, if there is one, rather than
        // calling anything on the interstitial.
        lifecycleCallback.activity?.finish()
    }
    override fun onADExposed() {
        // Uses the ecpm level times 100, or the Messages.decode fallback when the level is null or
        // empty.
        val price = interstitialAd.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        exposureWithPrice(price)
    }

    override fun onADExposureFailed() {
        failRender(AppError7005())
    }

    override fun onADLoaded() {
        // Here a missing level reports "0.0"; for example, "8" gives "800.0".
        val price = ((interstitialAd.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString()
        reportBidPrice(price)

    }

    override fun onAdCacheFailed() {
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdClick() {
        val price = interstitialAd.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        clickWithPrice(price)
    }

    override fun onAdClose() {
        reportClosed()
    }

    override fun onAdFailed(code: Int, message: String?) {
        failLoad(code, message)
    }

    override fun onLpClosed() {
    }



    override fun onNoAd(p0: Int, p1: String?) {
        // No fill is reported the same way as onAdFailed, with the SDK's code and message.
        failLoad(p0, p1)
    }
}
