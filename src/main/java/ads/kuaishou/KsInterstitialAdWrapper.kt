/*
 * Requests one Kuaishou interstitial through KsAdSDK's load manager, with this object as both load
 * and interaction listener; the first ad returned is kept for doShow. Load, exposure and click are
 * reported at the ecpm times 100, formatted by formatEcpm. SDK errors and empty results go to the
 * base class's failure paths, and closing reports the close.
 */
package ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.InterstitialAdApi
import ad.error.AppError7003 as NoFillError
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

/** Kuaishou interstitial ad. */
class KsInterstitialAdWrapper(adInfo: AdInfo) : KsBaseAd(adInfo), InterstitialAdApi,
    KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    private var interstitialAd: KsInterstitialAd? = null

    override fun load() {
        super.load()
        // When getLoadManager returns null, no request is made, so none of the listener methods
        // below run for this load.
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // Before a load succeeds interstitialAd is null, and doShow shows nothing.
        interstitialAd?.showInterstitialAd(activity, KsVideoPlayConfig.Builder().build())
    }

    override fun close() {
        lifecycleCallback.activity?.finish()
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?) {
        // A null or empty list counts as no fill and is reported with AppError7003.
        if (adList.isNullOrEmpty()) {
            onLoadFailed(NoFillError())
            return
        }
        interstitialAd = adList[0]
        interstitialAd?.setAdInteractionListener(this)
        // An ecpm of 12 is sent as formatEcpm(1200); a null ad gives formatEcpm(0).
        reportBidPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        clickWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        exposureWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClosed() {
        reportClosed()
    }

    override fun onPageDismiss() {}

    override fun onVideoPlayError(code: Int, extra: Int) {}

    override fun onVideoPlayEnd() {}

    override fun onVideoPlayStart() {}

    override fun onSkippedAd() {}
}
