/*
 * Requests one Kuaishou native ad and keeps the first one returned. On doShow it adds a TextView
 * with the ad's description to the parent, then registers the parent for the SDK's interaction
 * tracking. The SDK's show and click callbacks then report at the ecpm times 100, formatted by
 * formatEcpm.
 */
package ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.AdShow
import ad.error.AppError7003 as NoFillError
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd

/** Kuaishou self-render native ad: its text laid out in the container, which reports show and click. */
class KsNativeAdWrapper(adInfo: AdInfo) : KsBaseAd(adInfo), AdShow,
    KsLoadManager.NativeAdListener, KsNativeAd.AdInteractionListener {

    private var nativeAd: KsNativeAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadNativeAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // With no loaded ad, doShow returns early and leaves the parent untouched.
        val ad = nativeAd ?: return
        val view = TextView(activity).apply { text = ad.adDescription }
        parentView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The parent is registered as the container and the text view as the clickable view;
        // onAdShow and onAdClicked on this listener then send the reports.
        ad.registerViewForInteraction(parentView, listOf<View>(view), this)
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onNativeAdLoad(adList: MutableList<KsNativeAd>?) {
        if (adList.isNullOrEmpty()) {
            onLoadFailed(NoFillError())
            return
        }
        nativeAd = adList[0]
        // Only the bid price is reported on load; no interaction listener is set here, because
        // registration happens at show time.
        reportBidPrice(formatEcpm((nativeAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked(view: View?, ad: KsNativeAd?) {
        clickWithPrice(formatEcpm((nativeAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow(ad: KsNativeAd?) {
        exposureWithPrice(formatEcpm((nativeAd?.ecpm ?: 0) * 100))
    }
}
