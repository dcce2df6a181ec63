/*
 * Wraps a Tencent GDT UnifiedInterstitialAD as a half-screen interstitial for the ad cache, acting
 * as both its ad listener and its media listener. The SDK object is built in init against the
 * current activity. load() sets the video options and sends the request. SDK callbacks are turned
 * into base-class reports: onNoAD and onRenderFail report load failures, exposure and click are
 * reported only while the SDK object exists, and close calls reportClosed. The map gathered in
 * onADReceive is kept until onRenderSuccess passes it to reportBidPrice, so the price report
 * depends on receive arriving first.
 */
package adapter.tencent

import ad.cache.InterstitialAdApi
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.error.AppError7005
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class InterstitialAd(adInfo: AdInfo) : BaseGdtAd(adInfo), InterstitialAdApi, UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {
    /**
     * Set once in init and cleared by destroy(); once it is null, the later calls here do nothing
     * and exposure and click callbacks report nothing.
     */
    var interstitialAd: UnifiedInterstitialAD? = null
    /**
     * Written in onADReceive and read in onRenderSuccess; it stays null if render success comes
     * before receive.
     */
    var gatherResult: Map<*, *>? = null
    init {
        // 获取当前Activity
        val activity = DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity()

        // The activity is null when the cluster config or its activity getter is missing; it is
        // passed to the SDK unchanged.
        interstitialAd = UnifiedInterstitialAD(activity, adInfo.platformAdId, this)
        interstitialAd?.apply {
            setMediaListener(this@InterstitialAd)
        }
    }

    override fun load() {
        // The base-class load step runs before the SDK request is sent.
        super.load()
        interstitialAd?.apply {
            // 设置视频播放策略
            setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setAutoPlayMuted(false)
                    // 控制视频大图在落地页播放时是否播放声音
                    .setDetailPageMuted(false)
                    .build()
            )
            // Requests the half-screen ad; the outcome comes back through onADReceive, onNoAD,
            // onRenderSuccess or onRenderFail.
            loadAD()
        }
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        interstitialAd?.show(activity)
    }

    override fun close() {
        interstitialAd?.close()
    }

    override fun destroy() {
        // Base cleanup runs first, then the SDK object is released and dropped.
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onADReceive() {
        gatherResult = GatherEntry.gather(interstitialAd)
    }

    override fun onVideoCached() {

    }

    override fun onNoAD(error: AdError?) {
        // A null error passes null for both the code and the message.
        failLoad(error?.errorCode, error?.errorMsg)

    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
        // Drops exposures that arrive after destroy() has cleared the SDK object.
        if (interstitialAd != null)
            exposureDefault()
    }

    override fun onADClicked() {
        if (interstitialAd != null)
            clickDefault()
    }

    override fun onADLeftApplication() {

    }

    override fun onADClosed() {
        reportClosed()
    }

    override fun onRenderSuccess() {
        reportBidPrice(StringLookup.decode("", ""), gatherResult)
    }

    override fun onRenderFail() {
        // A render failure is reported as a load failure carrying AppError7005, not through
        // failLoad.
        onLoadFailed(AppError7005())
    }

    override fun onVideoInit() {

    }

    override fun onVideoLoading() {

    }

    override fun onVideoReady(videoDuration: Long) {

    }

    override fun onVideoStart() {

    }

    override fun onVideoPause() {

    }

    override fun onVideoComplete() {

    }

    override fun onVideoError(error: AdError) {

    }

    override fun onVideoPageOpen() {

    }

    override fun onVideoPageClose() {

    }
}
