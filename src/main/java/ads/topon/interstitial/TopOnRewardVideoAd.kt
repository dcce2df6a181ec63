/*
 * Wraps one TopOn ATRewardVideoAd, created at construction with this object as listener and a
 * local extra holding a JSON of package name, instance id, platform ad id and Android id. load
 * attaches the source-status listener before loading. The loaded callback passes the top ad info,
 * the gathered data and the request id to handleAdSourceResponse. Play start, click, close and
 * failures go to the matching reports, and the reward goes to the reward callback.
 */
package ads.topon.interstitial

import ad.cache.AdInfo
import ad.cache.AdShowCallback
import ad.cache.RewardAdApi
import ad.cache.RewardVerifyCallback
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdTracker
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

class TopOnRewardVideoAd(
    adInfo: AdInfo
) : AdSourceReporter(adInfo),
    ATRewardVideoListener,
    RewardAdApi {

    /**
     * The JSON is lazy, so it is built when localExtra is first read in init; instanceId and the
     * Android id are read at that moment.
     */
    private val infoJson by lazy {
        JSONObject().apply {
            put(StringLookup.decode("", ""), DeviceUtils.context.packageName)
            put(StringLookup.decode("", ""), instanceId)
            put(StringLookup.decode("", ""), adInfo.platformAdId)
            put(
                StringLookup.decode("", ""),
                DeviceUtils.clusterConfigOrDefault().privacyConfig.getAndroidId()
            )
        }
    }

    private val localExtra: Map<String, Any> by lazy {
        mutableMapOf<String, Any>(
            StringLookup.decode("", "") to infoJson.toString()
        )
    }

    private var videoAd: ATRewardVideoAd? = null
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    init {
        // The current activity is used when the cluster config provides one; otherwise the
        // application context is used.
        videoAd = ATRewardVideoAd(
            DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity()
                ?: DeviceUtils.context, adInfo.platformAdId
        ).apply {
            setAdListener(this@TopOnRewardVideoAd)
            setLocalExtra(localExtra)
        }
    }

    override fun load() {
        super.load()
        // The listener is set on every load, before the request starts, so this request's
        // source-status events reach the reporter.
        videoAd?.setAdSourceStatusListener(sourceStatusListener)
        videoAd?.load()
    }


    /**
     * 设置奖励验证回调
     */
    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }



    override fun getAdPrice(): Int {
        // The price is the scaled ecpm of the top ad info from checkAdStatus, truncated to Int.
        return getEcpmScaled(videoAd?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        AdTracker.track("", "", activity, "", "", parentView)
        videoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // After destroy, every videoAd?. call does nothing, so a later load or show has no effect.
        videoAd = null
    }

    override fun onReward(p0: ATAdInfo) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo) {
        reportClosed()
    }

    override fun onRewardedVideoAdFailed(p0: AdError) {
        // A non-numeric error code is reported as 0.
        failLoad(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onRewardedVideoAdLoaded() {
        handleAdSourceResponse(
            videoAd?.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(videoAd), GatherEntry.getRequestId(videoAd)
        )
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo) {
        reportClick(p0, GatherEntry.getRequestId(videoAd))
    }

    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(p0: AdError, p1: ATAdInfo) {
        // Playback failures go to reportPlayFailed instead of the load-failure path, again with
        // non-numeric codes reported as 0.
        reportPlayFailed(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo) {
        reportShow(p0, GatherEntry.getRequestId(videoAd))
    }


}
