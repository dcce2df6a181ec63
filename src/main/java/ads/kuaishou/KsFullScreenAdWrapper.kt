/*
 * Loads a Kuaishou full-screen video ad and plays it over the given activity. load sends the
 * request. onFullScreenVideoAdLoad keeps the first returned ad, registers this object for its
 * playback callbacks and reports a bid, while onError forwards load failures. Playback start
 * reports exposure at ECPM times 100, a click reports a click at that price, and dismissing the
 * page reports a close.
 */
package ads.kuaishou

import ad.cache.AdDisplay
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.error.AppError7003 as NoFillError
import app.strings.StringLookup as Messages
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsFullScreenAdWrapper(
    adInfo: AdInfo
) : KsBaseAd(adInfo),
    AdDisplay, KsLoadManager.FullScreenVideoAdListener,
    KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private var fullScreenAd: KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, this)
    }

    override fun onAdClicked() {
        clickWithPrice(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onPageDismiss() {
        reportClosed()
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(errorCode: Int, extraCode: Int) {

    }

    override fun onVideoPlayStart() {
        // Exposure is counted when video playback starts. For example, ecpm 7 is reported as
        // "700".
        exposureWithPrice(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onError(code: Int, message: String?) {
        failLoad(code, message)
    }

    override fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?) {
        if (adList.isNullOrEmpty()) {
            onLoadFailed(NoFillError())
        } else {
            // The break ends the loop after one pass, so only the first ad is used.
            loop@ for (ksFullScreenAd in adList) {
                fullScreenAd = ksFullScreenAd
                fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
                reportBidPrice(Messages.getString("", ""))
                break
            }
        }
    }

    override fun onFullScreenVideoResult(result: MutableList<KsFullScreenVideoAd>?) {

    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The play config uses builder defaults. parentView goes unused because the ad is shown
        // against the activity alone.
        val videoPlayConfig = KsVideoPlayConfig.Builder()
            .build()
        // If no ad has loaded yet, the safe call makes this do nothing.
        fullScreenAd?.showFullScreenVideoAd(activity, videoPlayConfig)
    }
}
