/*
 * Connects a bytedance openadsdk full-screen video ad to the shared mediation adapter.
 * loadAdWhenReady requests the ad with this object as load listener. The cached callback stores
 * the ad and passes its mediation data to handleMediationResult. doShow then registers this object
 * as interaction listener and shows the ad. The stored fullScreenAd is the shared state: the click
 * and exposure callbacks read its showEcpm, and destroy releases it.
 */
package ad.feed

import app.context.toDoubleOrZero

import ad.cache.AdDisplay
import ad.cache.AdEventListener
import ad.cache.AdInfo

import logging.AdLogger as LogHolder
import app.strings.StringLookup
import logging.AdTracker

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class CsjFullScreenVideoAdapter(adInfo: AdInfo) : AbstractMediationAdapter(adInfo), AdDisplay,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdTracker.track("", "", activity, "", "", parentView)
        // The listener is set before showing so that show, click and close events reach this
        // adapter.
        fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenAd?.showFullScreenVideoAd(activity)
    }
    /**
     * 请求slotId如下
     */
    override fun createAdSlot(): AdSlot {
        //封装必传参数
        return AdSlot.Builder().setCodeId(adInfo.platformAdId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    //为true时视频播放无声
                    .setMuted(false)
                    .setVolume(0.7f)
                    // 媒体可透传自定义信息
                    .setExtraObject(
                        StringLookup.lookup("", ""), true
                    )
                    //  是否使用C2S bidding 模式
                    .setBidNotify(true)
                    .build()
            ).build()
    }

    override fun loadAdWhenReady() {
        adNative.loadFullScreenVideoAd(
            createAdSlot(),
            this)
    }

    override fun destroy() {
        super.destroy()
        // Releases the mediation manager before dropping the reference, so a later doShow does
        // nothing.
        fullScreenAd?.mediationManager?.destroy()
        fullScreenAd = null
    }

    /**
     * Left empty, so an ad that has loaded but is not yet cached is never stored or shown.
     */
    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
    }

    override fun onAdVideoBarClick() {
        fullScreenAd?.let {
            // The ecpm is scaled by 100 before formatting with the looked-up pattern; for example,
            // 1.5 becomes 150.0. A null ecpm counts as 0.0.
            onPlatformClick(
                platformIdFor(it.mediationManager?.showEcpm?.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", ""))
                    .format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()?:0.0) * 100)
            )
        }
    }

    override fun onError(code: Int, message: String) {
        // Logs the count and then each per-network load record, so a failed waterfall can be
        // traced before failLoad reports the SDK's code and message.
        LogHolder.AdLogger.log("${StringLookup.lookup("", "")}${fullScreenAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenAd?.mediationManager?.adLoadInfo?.forEach {
            LogHolder.AdLogger.log("${StringLookup.lookup("", "")}${it.mediationRit}${StringLookup.lookup("", "")}${it.adnName}${StringLookup.lookup("", "")}${it.adType}${StringLookup.lookup("", "")}${it.errCode}${StringLookup.lookup("", "")}${it.errMsg}")
        }
        failLoad(code, message)
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() { }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        fullScreenAd = ad
        LogHolder.AdLogger.log("${StringLookup.lookup("", "")}${fullScreenAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenAd?.mediationManager?.adLoadInfo?.forEach {
            LogHolder.AdLogger.log("${StringLookup.lookup("", "")}${it.mediationRit}${StringLookup.lookup("", "")}${it.adnName}${StringLookup.lookup("", "")}${it.adType}${StringLookup.lookup("", "")}${it.errCode}${StringLookup.lookup("", "")}${it.errMsg}")
        }
        // The third argument is always null for this ad type; the ad's mediation manager is passed
        // through as is.
        handleMediationResult(
            GatherEntry.gatherTTValue(ad),
            GatherEntry.gather(ad),
            null,
            ad.mediationManager
        )
    }

    override fun onAdShow() {
        fullScreenAd?.let {
            onPlatformExposure(
                platformIdFor(it.mediationManager?.showEcpm?.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", ""))
                    .format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()?:0.0) * 100)
            )
        }
        // Runs even when fullScreenAd is null, and then receives null.
        logEcpmInfo(fullScreenAd?.mediationManager?.showEcpm)
    }

    override fun onAdClose() {
        // Close only reports; completion and skip events are ignored below.
        reportClosed()

    }

    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
    }

}
