/*
 * Loads one feed ad through the mediation SDK, renders it as an express template and puts its view
 * into a caller's container on show. loadAdWhenReady passes a slot from createAdSlot with this
 * object as listener, and onFeedAdLoad keeps the first ad, gathers its info maps, attaches a
 * render listener and calls render. A successful render reports the result through
 * handleMediationResult. Exposure and click callbacks report the platform id, slot id and scaled
 * eCPM, a dislike choice reports closing, and destroy releases the ad.
 */
package ad.feed

import logging.AdTracker
import app.context.DeviceUtils
import app.context.toDoubleOrZero
import app.strings.StringLookup as Messages
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.AdShowable
import ad.error.AppError7003 as EmptyFeedError

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

class NativeFeedAd(info: AdInfo) : AbstractMediationAdapter(info), AdShowable, TTAdNative.FeedAdListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Set in onFeedAdLoad, read by doShow and the render callbacks, and cleared in destroy.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Captured from the ad at load time and handed to handleMediationResult only once rendering
     * succeeds.
     */
    private var gatherInfo: Map<*, *>? = null
    private var ttValueInfo: Map<*, *>? = null

    override fun doShow(activity: Activity, adContain: ViewGroup, showCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", adContain)
        val bannerAdView = feedAd?.adView
        // A view still attached elsewhere is detached first, because addView throws
        // IllegalStateException for a child that already has a parent.
        if (bannerAdView?.parent != null) {
            (bannerAdView.parent as ViewGroup).removeView(bannerAdView)
        }
        adContain.addView(bannerAdView)
    }

    override fun createAdSlot(): AdSlot {
        val mediationAdSlot = MediationAdSlot.Builder()
            .setVolume(0.7f)
            .setBidNotify(true)
            .setExtraObject(Messages.lookup("", ""), true)
            .setExtraObject(
                Messages.lookup("", ""), VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .build()
            )
            .setExtraObject(
                Messages.lookup("", ""),
                RequestParameters.Builder().downloadAppConfirmPolicy(2)
                    .build()
            )
            .setExtraObject(Messages.lookup("", ""), true)
            .setExtraObject(Messages.lookup("", ""), 1000)
            .setExtraObject(Messages.lookup("", ""), 2000).setExtraObject(
            Messages.lookup("", ""),
            DownAPPConfirmPolicy.NOConfirm
        ).build()
        // One ad is requested, and only the width comes from adInfo; the height is passed as 0F.
        return AdSlot.Builder()
            .setMediationAdSlot(mediationAdSlot)
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0F)
            .setAdCount(1)
            .build()
    }

    override fun loadAdWhenReady() {
        // 加载广告
        adNative.loadFeedAd(createAdSlot(), this)
    }

    override fun destroy() {
        // Clearing feedAd after release turns any later render callback's feedAd?.run block into a
        // no-op.
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    override fun onCancel() {}
    override fun onError(code: Int, message: String) {
        // SDK load errors go to failLoad with the SDK's own code and message.
        failLoad(code, message)
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // A null or empty list counts as a failed load, so callers get an error instead of a
        // missing ad.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(EmptyFeedError())
            return
        }
        // The activity comes from the cluster config and is null when no activity getter is
        // configured.
        ads.first().setDislikeCallback(DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity(), this)
        // 这里只有一个展示元素，所以只取第一个
        ads.first().let {
            gatherInfo = GatherEntry.gather(it)
            ttValueInfo = GatherEntry.gatherTTValue(it)
            feedAd = it
            // A missing mediation manager counts as non-express, and then no render listener is
            // set and render is not called.
            val isExpress = it?.mediationManager?.isExpress ?: false
            if (isExpress) { // 模板渲染 todo 非模板渲染没有做展示
                it.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                        // The load is reported here, after rendering, not when onFeedAdLoad
                        // receives the ad.
                        handleMediationResult(ttValueInfo, gatherInfo, null, feedAd?.mediationManager)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        failLoad(code, msg)
                    }

                    // eCPM missing or unparsable becomes 0.0 before scaling by 100, so "12.5" is
                    // formatted from 1250.0.
                    override fun onAdShow() {
                        feedAd?.run {
                            val sdkName = mediationManager?.showEcpm?.sdkName
                            this@NativeFeedAd.onPlatformExposure(
                                platformIdFor(sdkName),
                                mediationManager?.showEcpm?.slotId,
                                java.text.DecimalFormat(Messages.lookup("", ""))
                                    .format((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                            )
                        }
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }

                    // A click reports the same platform id, slot id and scaled eCPM as exposure.
                    override fun onAdClick() {
                        feedAd?.run {
                            val sdkName = mediationManager?.showEcpm?.sdkName
                            this@NativeFeedAd.onPlatformClick(
                                platformIdFor(sdkName),
                                mediationManager?.showEcpm?.slotId,
                                java.text.DecimalFormat(Messages.lookup("", ""))
                                    .format((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                            )
                        }
                    }
                })
                // Rendering is what later fires onRenderSuccess or onRenderFail on the listener
                // above.
                it.render()
            }
        }
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Any dislike option reports closing, whatever its position, value or enforce flag.
        reportClosed()
    }

    override fun onShow() {
    }
}
