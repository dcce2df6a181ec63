/*
 * Loads and shows a CSJ (GroMore) mediated splash ad. loadAdWhenReady asks the SDK for an ad,
 * using the slot that createAdSlot builds. The first successful load keeps the ad and passes its
 * gathered data to handleMediationResult. Any later load replaces the ad and keeps the old view in
 * splashView. doShow attaches the current view to the container and detaches the replaced one. SDK
 * callbacks become this flyweight's click, exposure, close and failure reports, carrying the
 * winning network's id, slot and scaled ecpm.
 */
package ad.feed

import app.context.DeviceUtils
import app.context.toDoubleOrZero

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight
import ad.cache.SplashAdApi

import logging.AdTracker

import app.strings.StringLookup as Messages

import logging.AdLogger

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class MediationSplashAd(
    adInfo: AdInfo
) : AbstractMediationAdapter(adInfo), SplashAdApi,
    TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {

    @JvmField
    var splashAd: CSJSplashAd? = null
    // Splash view of an ad replaced by a later load; detached on the next show
    @JvmField
    var splashView: View? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        showCallback: AdEventListener?
    ) {
        AdTracker.track("", "", activity, "", "", parentView)

        // The listener is registered here, so the show, click and close callbacks below depend on
        // doShow having run.
        splashAd?.setSplashAdListener(this)

        // Detaches the view of an ad that was replaced after a click-triggered reload, so the
        // container does not keep a stale splash.
        splashView?.let {
            (it.parent as ViewGroup?)?.removeView(splashView)
        }

        val view = splashAd?.splashView
        val oldParent = splashAd?.splashView?.parent
        // A View can have only one parent, so it is taken out of any other container first; the
        // add is skipped when the view is already in parentView, so it is not added twice.
        if (oldParent != parentView && view != null) {
            if (oldParent is ViewGroup) {
                oldParent.removeView(view)
            }

            parentView.addView(view)
        }
    }

    override fun createAdSlot(): AdSlot {
        //创建TTAdSlot对象
        var expressViewWidth = adInfo.adWidth
        var expressViewHeight = adInfo.adHeight
        // A zero size falls back to the screen size: adWidth 0 with adHeight 600 requests the
        // screen width by 600.
        if (expressViewWidth == 0) {
            expressViewWidth = DeviceUtils.getScreenWidth()
        }
        if (expressViewHeight == 0) {
            expressViewHeight = DeviceUtils.getScreenHeight()
        }

        // Requests bid notification from the mediation layer and sets an extra-object flag under a
        // decoded key.
        return AdSlot.Builder().setCodeId(adInfo.platformAdId)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject(
                            Messages.decode("", ""), true
                        )
                        .setBidNotify(true)
                        .build()

                )
                .build()
    }

    override fun loadAdWhenReady() {
        // The last argument is the load timeout in milliseconds: 30 * 1000 = 30000, or thirty
        // seconds.
        adNative.loadSplashAd(
            createAdSlot(),
            this, 30 * 1000
        )
    }

    override fun destroy() {
        super.destroy()

        // Releases the mediation manager after the base teardown; clearing splashAd makes later
        // callbacks skip their ad-based reports.
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    override fun onSplashAdClick(p0: CSJSplashAd?) {
        splashAd?.let {
            // Finds the winning network from its SDK name and reports the click with its slot and
            // ecpm. A missing ecpm counts as 0.0, and an ecpm read as 12.5 is formatted from
            // 1250.0.
            val adn =
                platformIdFor(it.mediationManager?.showEcpm?.sdkName)
            onPlatformClick(
                adn,
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(
                    Messages.decode("", "")
                ).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            )
        }
        // Starts a new load after the click. Its success goes through the replacing branch of
        // onSplashLoadSuccess, and the next doShow detaches the old view.
        loadAdWhenReady()

    }

    override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
        reportClosed()
    }

    override fun onSplashAdShow(p0: CSJSplashAd?) {
        Log.d(
            Messages.decode("", ""),
            Messages.decode(
                "",
                ""
            ) + p0?.mediationManager?.showEcpm?.ecpm
        )

        // The same report as for a click, sent as an exposure: the platform from the SDK name, the
        // slot, and the ecpm times 100.
        splashAd?.let {
            val adn =
                platformIdFor(it.mediationManager?.showEcpm?.sdkName)
            onPlatformExposure(
                adn,
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(
                    Messages.decode("", "")
                ).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            )
        }

        logEcpmInfo(p0?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        // Only a failure before any ad has loaded fails the flyweight; a failed reload after a
        // click leaves the shown ad in place.
        if (splashAd == null) {
            failLoad(csjAdError.code, csjAdError.msg)
        }
    }

    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
        // On the first load, keeps the ad and passes on its gathered values and mediation manager.
        if (splashAd == null) {
            splashAd = p0
            handleMediationResult(
                GatherEntry.gatherTTValue(p0), GatherEntry.gather(p0),
                null, splashAd?.mediationManager
            )
        } else {
            // On a later load, keeps the old view for detaching, releases the old manager, then
            // swaps in the new ad without reporting another load.
            splashView = splashAd?.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = p0
        }
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, csjAdError: CSJAdError) {
        // A render failure fails the flyweight whether or not an ad was already kept.
        failLoad(csjAdError.code, csjAdError.msg)
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        AdLogger.tag(Messages.decode("", "")).log(
            toString() + Messages.decode("", "")
        )
    }
}
