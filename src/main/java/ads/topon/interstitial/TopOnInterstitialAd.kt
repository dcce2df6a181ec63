/*
 * Wraps a TopOn interstitial as an AdPresenter whose SDK events feed the reporting in
 * AdSourceReporter. Construction creates the interstitial and registers this object as its
 * listener. load() then starts the request, and the load, click, show, close and video-error
 * callbacks forward to the inherited reporting methods. The show callback stores the shown ad's
 * info, which close() later uses to find the network-level ad object and dismiss it.
 */
package ads.topon.interstitial

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.AdPresenter
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import app.context.DeviceUtils
import logging.AdLogger
import app.strings.StringLookup as Messages
import logging.AdTracker
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

class TopOnInterstitialAd(adInfo: AdInfo) :
    AdSourceReporter(adInfo), AdPresenter, ATInterstitialListener {

    @JvmField
    var interstitialAd: ATInterstitial? = null
    @JvmField
    var currentAdInfo: ATAdInfo? = null

    init {
        // Binds the interstitial to the current activity when one can be obtained and falls back
        // to the shared context otherwise.
        val currentActivity = DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity()
            ?: DeviceUtils.context
        interstitialAd = ATInterstitial(currentActivity, adInfo.platformAdId).apply {
            setAdListener(this@TopOnInterstitialAd)
        }
    }

    override fun load() {
        super.load()
        // The status listener is attached before load so that source-status events raised during
        // the request are reported.
        interstitialAd?.setAdSourceStatusListener(sourceStatusListener)
        interstitialAd?.load()
    }

    /**
     * The price is the scaled eCPM of the top cached ad, truncated by toInt; for example, 12.9
     * becomes 12.
     */
    override fun getAdPrice(): Int =
        getEcpmScaled(interstitialAd?.checkAdStatus()?.atTopAdInfo).toInt()

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdTracker.track("", "", activity, "", "", parentView)
        interstitialAd?.show(activity)
    }

    override fun close() {
        // close() does nothing unless the state is 4 and an ad has been shown, because
        // currentAdInfo is only set in onInterstitialAdShow.
        if (getAdState() != 4) {
            return
        }
        val info = currentAdInfo ?: return

        val realAdFromTopon = GatherEntry.getRealAdFromTopon(info)
        if (realAdFromTopon != null) {
            when (realAdFromTopon.first) {
                8 -> {
                    // If the object is not a UnifiedInterstitialAD, the safe cast yields null and
                    // nothing is closed.
                    val gdtAd = realAdFromTopon.second as? UnifiedInterstitialAD
                    gdtAd?.close()
                }

                28 -> {
                    realAdFromTopon.second?.let { pangAd ->
                        // Dismiss the first Dialog held by the ad object
                        var dialog: Dialog? = null
                        // Each field is made accessible and read in turn. A field that throws is
                        // logged and skipped. If no field holds a Dialog, nothing is dismissed.
                        for (field in getAllFields(pangAd)) {
                            field.isAccessible = true
                            try {
                                val value = field.get(pangAd)
                                if (value is Dialog) {
                                    dialog = value
                                    break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        dialog?.dismiss()
                    }
                }

                else -> {
                    // Other ad sources: finish the activity showing the ad
                    lifecycleCallback.activity?.finish()
                }
            }
        }
    }

    override fun onInterstitialAdLoaded() {
        val atAdInfo = interstitialAd?.checkAdStatus()?.atTopAdInfo
        handleAdSourceResponse(
            atAdInfo,
            GatherEntry.gather(interstitialAd),
            GatherEntry.getRequestId(interstitialAd)
        )
    }

    override fun onInterstitialAdLoadFail(adError: AdError) {
        // A non-numeric error code is reported as 0; for example, "abc" becomes 0.
        failLoad(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        reportClick(p0, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        currentAdInfo = p0
        AdLogger.getLogger(Messages.decrypt("", "")).log(p0.toString())
        reportShow(p0, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdClose(p0: ATAdInfo) {
        reportClosed()
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoError(adError: AdError) {
        reportVideoError(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Clearing the reference turns later load, show and price calls into no-ops through their
        // safe calls.
        interstitialAd = null
    }

}
