/*
 * Wraps a GDT unified banner view as a banner flyweight. The view is built at construction, loaded
 * by load(), attached to the caller's container in doShow and torn down by destroy. The SDK calls
 * back into this object as its listener, and those callbacks forward clicks, exposures, closes,
 * bid data and failures to the base class.
 */
package adapter.tencent

import ad.cache.BannerAdApi
import ad.cache.AdEventListener
import ad.cache.AdInfo
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class GdtBannerAd(adInfo: AdInfo) : BaseGdtAd(adInfo), BannerAdApi, UnifiedBannerADListener {
    private var bannerView: UnifiedBannerView? = null

    init {
        // Built with whatever activity the activity getter reports at construction time; if
        // clusterConfig or its getter is null, a null activity is passed.
        bannerView = UnifiedBannerView(
            DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity(), adInfo.platformAdId, this
        )
    }

    override fun load() {
        super.load()
        bannerView?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        // A view can have only one parent, so a banner shown again is detached from its previous
        // container first, otherwise addView would throw.
        if (bannerView != null && bannerView?.parent != null) {
            (bannerView!!.parent as ViewGroup).removeView(bannerView)
        }
        parentView.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        // Nulling the view makes the click and exposure callbacks below ignore any events that
        // arrive after destroy.
        bannerView = null
    }

    // ===== 广点通接口方法 ===== //


    override fun onADClicked() {
        if (bannerView == null) return
        clickDefault()
    }

    override fun onADClosed() {
        reportClosed()
    }

    override fun onADExposure() {
        if (bannerView == null) return
        exposureDefault()
    }

    override fun onADLeftApplication() {

    }

    override fun onADReceive() {
        // Bid data is gathered from the banner view as soon as the SDK reports an ad received.
        reportBidPrice(
            StringLookup.lookup("", ""), GatherEntry.gather(bannerView)
        )
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }
}
