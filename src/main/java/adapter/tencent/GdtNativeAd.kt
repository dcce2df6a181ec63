/*
 * Adapts a GDT unified native ad into a native flyweight that is drawn by a local layout. load()
 * requests one ad, and onADLoaded keeps the first returned item, registers this object for its
 * events and reports bid data. doShow then builds a view through AdapterFactory from the custom
 * model in adInfo.extra, so it must run after a successful load.
 */
package adapter.tencent

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.NativeAdApi
import ad.extra.customModelFromJson
import ad.error.AppError7003 as NoAdError
import ad.error.AppError7005
import logging.AdTracker
import nativelayout.AdapterFactory
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GdtNativeAd(adInfo: AdInfo) : BaseGdtAd(adInfo), NativeAdApi, NativeADUnifiedListener,
    NativeADEventListener {

    private var unifiedAd: NativeUnifiedAD? = null
    private var unifiedData: NativeUnifiedADData? = null

    init {
        // Created with the shared context rather than an activity, unlike the banner.
        unifiedAd = NativeUnifiedAD(DeviceUtils.context, adInfo.platformAdId, this)
    }

    /**
     * Forwards activity resume to the loaded ad data; it does nothing before a load has stored an
     * item.
     */
    override fun onActivityResume() {
        unifiedData?.resume()
    }

    override fun load() {
        super.load()
        // Requests a single ad; only dataList[0] is used in onADLoaded.
        unifiedAd?.loadData(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        val customModel = customModelFromJson(adInfo.extra)
        // unifiedData!! throws if doShow is called before onADLoaded has stored an item.
        val adapter = AdapterFactory.createAdapter(
            customModel?.customModel, unifiedData!!
        )
        // No layout class for the configured model: the show fails instead of adding no view
        if (adapter == null) return failRender(AppError7005())
        // A fresh view is created on each show and added without removing any earlier one.
        parentView.addView(adapter.createView(activity), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        unifiedData?.destroy()
        unifiedAd = null
    }

    override fun onADClicked() {
        clickDefault()
    }

    override fun onADError(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADExposed() {
        exposureDefault()
    }

    override fun onADLoaded(dataList: MutableList<NativeUnifiedADData>?) {
        if (dataList.isNullOrEmpty()) {
            // A null or empty result is reported as NoAdError through onLoadFailed, whereas SDK
            // errors go through failLoad with their code and message.
            onLoadFailed(NoAdError())
        } else {
            unifiedData = dataList[0]
            // Registers this object so that the item's clicks and exposures reach onADClicked and
            // onADExposed.
            unifiedData?.setNativeAdEventListener(this)
            reportBidPrice(
                StringLookup.lookup("", ""), GatherEntry.gather(unifiedData)
            )
        }
    }

    override fun onADStatusChanged() {

    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }
}
