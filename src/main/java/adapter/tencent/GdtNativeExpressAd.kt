/*
 * Adapts a GDT native express ad, which the SDK renders itself, into a native flyweight. Loading
 * happens in two stages. First, onADLoaded keeps the first view, starts rendering it and gathers
 * bid data into reportData. The bid price is then reported only when onRenderSuccess arrives, and
 * render failures count as load failures. doShow attaches the rendered view, and destroy releases
 * it.
 */
package adapter.tencent

import ad.cache.AdInfo
import ad.cache.NativeAdApi
import ad.cache.AdEventListener
import ad.error.AppError7005 as RenderFailError
import ad.error.AppError7003 as NoAdError
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GdtNativeExpressAd(adInfo: AdInfo) : BaseGdtAd(adInfo), NativeAdApi,
    NativeExpressAD.NativeExpressADListener {
    // region 成员变量
    private var expressView: NativeExpressADView? = null
    private var nativeExpressAd: NativeExpressAD? = null
    /**
     * Holds the data gathered at load time until rendering succeeds and it can be reported.
     */
    private var reportData: Map<*, *>? = null
    // endregion

    init {
        nativeExpressAd = NativeExpressAD(
            DeviceUtils.context,
            ADSize(-1, -2),
            adInfo.platformAdId,
            this
        )
        // Video creatives play automatically and start muted.
        nativeExpressAd?.setVideoOption(
            VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true).build()
        )
    }

    override fun load() {
        super.load()
        // Asks for one ad; only dataList[0] is kept in onADLoaded.
        nativeExpressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        // Detached from any previous parent first, since addView rejects a view that already has
        // one.
        if (expressView != null && expressView?.parent != null) {
            (expressView!!.parent as ViewGroup).removeView(expressView)
        }
        parentView.addView(expressView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        expressView?.destroy()
        expressView = null
        // Only expressView is destroyed; nativeExpressAd is just dropped.
        nativeExpressAd = null
    }

    // region 广点通动作接口
    override fun onADClicked(adView: NativeExpressADView?) {
        clickDefault()
    }

    override fun onADClosed(adView: NativeExpressADView?) {
        reportClosed()
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        exposureDefault()
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {}

    override fun onADLoaded(dataList: MutableList<NativeExpressADView>?) {
        if (dataList.isNullOrEmpty()) {
            onLoadFailed(NoAdError())
        } else {
            expressView = dataList[0]
            // The render result arrives later through onRenderSuccess or onRenderFail.
            expressView?.render()
            reportData = GatherEntry.gather(expressView)
        }
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
        // A render failure is reported as a load failure, so the ad never reaches bid reporting.
        onLoadFailed(RenderFailError())
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        // Reports the data captured in onADLoaded, so bidding waits until the view has rendered.
        reportBidPrice(
            StringLookup.lookup("", ""), reportData
        )
    }
    // endregion
}
