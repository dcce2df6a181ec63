/*
 * Wraps a GDT splash ad, which is loaded and shown in two steps. The SDK object is built up front
 * with the display duration from the ad's extra config. load fetches the ad without showing it,
 * onADLoaded reports the bid price, and doShow shows it in the container. A countdown that reaches
 * zero and a dismissal both report a close. Errors are split by state into show failures or load
 * failures.
 */
package adapter.tencent

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.SplashAdApi
import ad.extra.PlatformAd as SplashConfig
import ad.extra.platformAdFromJson
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdTracker
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtSplashAd(adInfo: AdInfo) : BaseGdtAd(adInfo), SplashAdApi, SplashADListener {
    /**
     * When this is null, the splash duration falls back to 5000 ms.
     */
    val splashConfig: SplashConfig? = platformAdFromJson(adInfo.extra)
    var splashAd: SplashAD? = null

    init {
        splashAd = SplashAD(
                DeviceUtils.context,
                adInfo.platformAdId, this,
                splashConfig?.duration ?: 5000
        )
    }

    override fun load() {
        super.load()
        // Fetches only, so nothing is drawn until doShow passes a container.
        splashAd?.fetchAdOnly()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAd = null
    }

    override fun onADLoaded(expireTimestamp: Long) {
        reportBidPrice(StringLookup.decode("", ""))
        GatherEntry.gather(splashAd)
    }

    override fun onADExposure() {

    }

    override fun onADClicked() {
        if (splashAd != null)
            clickDefault()
    }

    override fun onADTick(millisUntilFinished: Long) {
        // 倒计时结束时按关闭处理
        if (millisUntilFinished == 0L) {
            reportClosed()
        }
    }

    override fun onADDismissed() {
        reportClosed()
    }

    override fun onNoAD(error: AdError?) {
        // 状态为3时按展示失败上报，否则按加载失败上报
        if (getAdState() == 3) {
            failRenderCode(error?.errorCode, error?.errorMsg)
        } else {
            failLoad(error?.errorCode, error?.errorMsg)
        }
    }

    override fun onADPresent() {
        // Guarded like clicks, so nothing is reported after destroy has cleared the ad.
        if (splashAd != null)
            exposureDefault()
    }

}
