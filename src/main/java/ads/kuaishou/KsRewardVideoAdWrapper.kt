/*
 * Requests one Kuaishou reward video, keeps the first ad and plays it full screen on doShow. Video
 * start counts as the exposure and the SDK click as the click, both at the ecpm times 100 through
 * formatEcpm. onRewardVerify forwards to the callback given to setRewardVerifyCallback, and
 * dismissing the page reports the close.
 */
package ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.RewardAdApi
import ad.cache.RewardVerifyCallback
import ad.error.AppError7003 as NoFillError
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

/** Kuaishou reward video ad: tells its [RewardVerifyCallback] when the reward is earned. */
class KsRewardVideoAdWrapper(adInfo: AdInfo) : KsBaseAd(adInfo), RewardAdApi,
    KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    private var rewardAd: KsRewardVideoAd? = null
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        // Only one callback is held, so a later call replaces the earlier one; with none set, the
        // reward event is dropped.
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        rewardAd?.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().build())
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
        if (adList.isNullOrEmpty()) {
            // A null or empty list is reported as no fill with AppError7003.
            onLoadFailed(NoFillError())
            return
        }
        rewardAd = adList[0]
        rewardAd?.setRewardAdInteractionListener(this)
        // The bid price is reported as soon as the ad arrives; an ecpm of 35 is sent as
        // formatEcpm(3500).
        reportBidPrice(formatEcpm((rewardAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        clickWithPrice(formatEcpm((rewardAd?.ecpm ?: 0) * 100))
    }

    override fun onVideoPlayStart() {
        // Exposure is tied to video start, not to a separate show callback.
        exposureWithPrice(formatEcpm((rewardAd?.ecpm ?: 0) * 100))
    }

    override fun onRewardVerify() {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onPageDismiss() {
        reportClosed()
    }

    override fun onVideoPlayError(code: Int, extra: Int) {}

    override fun onVideoPlayEnd() {}

    override fun onVideoSkipToEnd(playDuration: Long) {}
}
