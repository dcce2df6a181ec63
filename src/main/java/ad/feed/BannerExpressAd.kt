/*
 * Loads one template banner through the TTAdNative mediation API, renders it and puts its view
 * into a container the caller supplies. The class is its own load, interaction and dislike
 * listener. loadAdWhenReady sends the slot from createAdSlot, and onNativeExpressAdLoad keeps the
 * first ad and starts rendering it. onRenderSuccess then passes the maps gathered from that ad to
 * handleMediationResult. doShow needs expressAd to be set, since it adds that ad's view.
 */
package ad.feed

import ad.cache.BannerAdApi
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.error.AppError7003 as EmptyAdError
import logging.AdTracker
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.context.toDoubleOrZero
import app.strings.StringLookup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class BannerExpressAd(adInfo: AdInfo) : AbstractMediationAdapter(adInfo), BannerAdApi,
    TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * The first ad from the last load; doShow, the click and exposure callbacks and destroy read
     * it, and destroy clears it.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null
    /**
     * Filled together with ttValueInfo from the same ad in onNativeExpressAdLoad, and passed to
     * handleMediationResult once rendering succeeds.
     */
    @JvmField
    var gatherInfo: Map<*, *>? = null
    @JvmField
    var ttValueInfo: Map<*, *>? = null

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        //插入布局，不然没有广告啊
        val expressView = expressAd?.expressAdView
        // A view can have only one parent, so a view still attached elsewhere is detached first,
        // or addView would throw.
        expressView?.parent?.let {
            (it as ViewGroup).removeView(expressView)
        }
        expressAd?.setDislikeCallback(activity, this)
        parentView.addView(expressView)
    }


    /**
     * Requests one ad, with the accepted width taken from adInfo and the height passed as 0. The
     * mediation extras carry muted autoplay video options and download confirm policies.
     */
    override fun createAdSlot(): AdSlot =
        AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            //期望模板广告view的size
            .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringLookup.lookup("", ""), true)
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(StringLookup.lookup("", ""), true)
                    .setExtraObject(StringLookup.lookup("", ""), 1000)
                    .setExtraObject(StringLookup.lookup("", ""), 2000)
                    .setExtraObject(
                        StringLookup.lookup("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()

    /**
     * 加载广告
     */
    override fun loadAdWhenReady() {
        adNative.loadBannerExpressAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        @Suppress("DEPRECATION")
        expressAd?.destroy()
        // Clearing the field stops later callbacks and doShow from using the destroyed ad.
        expressAd = null
    }


    override fun onError(code: Int, message: String?) {
        failLoad(code, message)
    }

    //加载成功
    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // A null or empty list counts as a failed load, so the adapter does not wait for a render
        // that never comes.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(EmptyAdError())
            return
        }
        // The break means only the first ad is kept. The listener is set before render() so that
        // the render results reach this object.
        for (ad in ads) {
            gatherInfo = GatherEntry.gather(ad)
            ttValueInfo = GatherEntry.gatherTTValue(ad)
            expressAd = ad
            ad.setExpressInteractionListener(this)
            ad.render()
            break
        }
    }

    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        failLoad(p2, p1)
    }

    override fun onRenderSuccess(p0: View, p1: Float, p2: Float) {
        handleMediationResult(ttValueInfo, gatherInfo, null, expressAd?.mediationManager)
    }

    override fun onCancel() {}

    /**
     * Picking any dislike option reports the ad as closed, while onCancel does nothing.
     */
    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        reportClosed()
    }

    override fun onShow() {
    }

    /**
     * The showing network's ecpm is scaled by 100 before formatting. For example, "12.5" becomes
     * 1250.0, and a missing ecpm becomes 0.0.
     */
    override fun onAdClicked(view: View?, type: Int) {
        expressAd?.let { ad ->
            onPlatformClick(platformIdFor(ad.mediationManager?.showEcpm?.sdkName),
                ad.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                    ?: 0.0) * 100)
            )
        }
    }

    override fun onAdShow(p0: View?, p1: Int) {
        expressAd?.let { ad ->
            onPlatformExposure(platformIdFor(ad.mediationManager?.showEcpm?.sdkName),
                ad.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringLookup.lookup("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                    ?: 0.0) * 100)
            )
        }
        // Runs even when expressAd is null, in which case it receives null.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }
}
