/*
 * Loads one Kuaishou feed ad and puts its view into the caller's container on show. load sends the
 * SDK request with this object as the listener. onFeedAdLoad stores the first ad, registers this
 * object for its interaction callbacks and reports a bid, while onError forwards the failure. Show
 * and click callbacks report exposure and click at the same price, and a dislike reports a close.
 */
package ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.AdShow
import ad.error.AppError7003 as NoFillError
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class KsFeedAdWrapper(
    adInfo: AdInfo
) : KsBaseAd(adInfo), AdShow,
    KsLoadManager.FeedAdListener,
    KsFeedAd.AdInteractionListener {

    private var feedAd: KsFeedAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene, this)
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {

        AdTracker.track("", "", activity, "", "", parentView)
        val view = feedAd?.getFeedView(activity)
        // detach the feed view from any previous container before re-adding it
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        parentView.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

    }

    override fun configureScene(builder: KsScene.Builder): KsScene.Builder {
        // Asks for a single ad per load, which matches the one ad kept in feedAd.
        return builder.adNum(1)
    }

    override fun onAdShow() {
        // ECPM is multiplied by 100 before formatting. For example, ecpm 12 gives "1200", and with
        // no stored ad the price is "0".
        exposureWithPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        clickWithPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onDislikeClicked() {
        reportClosed()
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onError(code: Int, message: String?) {
        failLoad(code, message)
    }

    override fun onFeedAdLoad(adList: MutableList<KsFeedAd>?) {

        if (adList.isNullOrEmpty()) {
            onLoadFailed(NoFillError())
        } else {
            // The break ends the loop after one pass, so only the first ad is kept and any others
            // are ignored.
            loop@ for (ksFeedAd in adList) {
                feedAd = ksFeedAd
                feedAd?.setAdInteractionListener(this)
                reportBidPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
                break
            }
        }
    }
}
