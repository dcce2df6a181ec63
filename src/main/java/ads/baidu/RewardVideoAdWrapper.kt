/*
 * Wraps a Baidu SDK rewarded-video ad in the cache layer's RewardAdApi and acts as the ad's own
 * SDK listener. load() runs the base load and then has the lazily built SDK ad load. SDK callbacks
 * become load, show, click, close and failure reports, priced as the ecpm level times 100. doShow
 * only calls the SDK's show. A reward callback set by the caller fires when the SDK verifies the
 * reward.
 */
package ads.baidu

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.RewardAdApi
import ad.cache.RewardVerifyCallback
import adcache.reportAdClick
import adcache.reportAdLoad
import adcache.reportAdShow
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdWrapper(adInfo: AdInfo) : BaseAdWrapper(adInfo), RewardAdApi, RewardVideoAd.RewardVideoAdListener {

    /**
     * The SDK ad is built on first access with this wrapper as its listener, so no SDK object
     * exists until something reads rewardVideoAd.
     */
    private val rewardVideoAdLazy = lazy { RewardVideoAd(DeviceUtils.context, adInfo.platformAdId, this@RewardVideoAdWrapper) }

    override fun load() {
        super.load()
        rewardVideoAd.load()
    }

    override fun onAdShow() {
        // For example, a level of "1.5" reports "150.0". With no level, a looked-up message string
        // is reported instead.
        val price = if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
            Messages.decode("", "")
        } else {
            ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        }
        reportAdShow(price)
    }

    override fun onAdClick() {
        val price = if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
            Messages.decode("", "")
        } else {
            ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        }
        reportAdClick(price)
    }

    override fun playCompletion() {
    }

    override fun onAdClose(p0: Float) {
        reportClosed()
    }

    override fun onAdFailed(p0: String?) {
        // Failures are reported with code -1 and the SDK message, which may be null.
        failLoad(-1, p0)
    }

    override fun onAdLoaded() {
        val ecpmLevel = rewardVideoAd.ecpmLevel
        // Unlike show and click, a missing level here reports "0.0" rather than a message string.
        reportAdLoad(((if (ecpmLevel.isNullOrEmpty()) 0f else ecpmLevel.toFloat()) * 100).toString())
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    /**
     * 奖励验证回调。
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun onRewardVerify(p0: Boolean) {
        // The verify flag p0 is ignored. Any set callback fires on every verify event.
        rewardVerifyCallback?.onRewardVerified()
    }

    val rewardVideoAd: RewardVideoAd by rewardVideoAdLazy

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        rewardVideoAd.show()
    }
}
