/*
 * Wraps a GDT rewarded video ad. The SDK object is created up front with the app context. load
 * runs the base step and then loadAD. onADLoad reports the bid price with gathered data, and
 * doShow plays the video in the given Activity. SDK callbacks map to exposure, click, close, load
 * failure and the reward callback.
 */
package adapter.tencent

import ad.cache.RewardAdApi
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class GdtRewardVideoAd(adInfo: AdInfo) : BaseGdtAd(adInfo), RewardVideoADListener, RewardAdApi  {

    /**
     * Set through setRewardVerifyCallback; a reward that arrives before it is set is not passed
     * on.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null
    var rewardVideoAd: RewardVideoAD? = null

    init {
        rewardVideoAd = RewardVideoAD(DeviceUtils.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        rewardVideoAd?.loadAD()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        rewardVideoAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd = null
    }

    override fun onADLoad() {
        reportBidPrice(StringLookup.decode("", ""), GatherEntry.gather(rewardVideoAd))
    }

    override fun onVideoCached() {

    }
    override fun onADShow() {
        // After destroy the ad is null, so a late callback reports no exposure; the click handler
        // has the same guard.
        if (rewardVideoAd != null)
            exposureDefault()
    }

    override fun onReward(map: Map<String, Any>) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onADExpose() {

    }

    override fun onADClick() {
        if (rewardVideoAd != null)
            clickDefault()
    }

    override fun onVideoComplete() {

    }

    override fun onADClose() {
        reportClosed()
    }

    /**
     * Every SDK error is reported as a load failure, whatever the current state.
     */
    override fun onError(error: AdError?) {
        failLoad(error?.errorCode, error?.errorMsg)
    }
}
