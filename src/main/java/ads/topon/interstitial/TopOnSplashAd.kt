/*
 * Wraps a TopOn ATSplashAd with this object as its listener. load sets the source-status listener
 * and the width and height extras, then calls loadAd. A timely load feeds handleAdSourceResponse;
 * show, click and dismiss go to their reports, while timeout and no-ad errors fail the load.
 */
package ads.topon.interstitial

import ad.cache.AdInfo
import ad.cache.AdShowCallback
import ad.cache.SplashAdApi
import ad.error.AdLoadTimeoutError
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

class TopOnSplashAd(
    adInfo: AdInfo
) : AdSourceReporter(adInfo),
    SplashAdApi,
    ATSplashAdListener {

    private val splashAd by lazy {
        // The ad is lazy, so it is created at the first load. The current activity is chosen when
        // available, otherwise the application context.
        ATSplashAd(
            DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity()
                ?: DeviceUtils.context, adInfo.platformAdId, this, 30000, ""
        )
    }

    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(sourceStatusListener)
        // A width or height of 0 in AdInfo falls back to the screen size; for example, adWidth 0
        // sends the screen width, and adWidth 720 sends 720.
        splashAd.setLocalExtra(
            hashMapOf<String, Any>(
                StringLookup.decode("", "") to (adInfo.adWidth.takeIf { it != 0 } ?: DeviceUtils.getScreenWidth()),
                StringLookup.decode("", "") to (adInfo.adHeight.takeIf { it != 0 } ?: DeviceUtils.getScreenHeight()),
            )
        )
        splashAd.loadAd()
    }

    override fun getAdPrice(): Int {
        return getEcpmScaled(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(p0: ATAdInfo) {
        reportClick(p0, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
        reportClosed()
    }

    override fun onAdLoadTimeout() {
        onLoadFailed(AdLoadTimeoutError())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // When isTimeout is true, the response is not passed on, so only timely loads are
        // reported.
        if (!isTimeout) {
            handleAdSourceResponse(
                splashAd.checkAdStatus()?.atTopAdInfo,
                GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd)
            )
        }
    }

    override fun onAdShow(p0: ATAdInfo) {
        reportShow(p0, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(p0: AdError) {
        // Non-numeric error codes are reported as 0.
        failLoad(p0.code.toIntOrNull() ?: 0, p0.desc)
    }


}
