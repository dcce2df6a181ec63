/*
 * Loads one native feed ad through the ATNative loader and hands it, wrapped with a shared
 * ATNativeAdView, to the position listener. loadAd starts the request, and the loader calls back
 * into this class. On success the class stores the ad, attaches event and dislike listeners,
 * renders and prepares it into the view, then reports it at the first configured position. Click
 * and impression callbacks fill the wrapper's tracking info before forwarding it to the event
 * listener, and destroy releases the stored ad.
 */
package ad.feed.topon

import ad.config.PlatformRegistry
import ads.express.AdTrackInfo
import ads.express.FeedAd
import ads.express.ExpressFeedListener as FeedAdEventListener
import ads.express.FeedPositionListener
import logging.AdLogger as AdLogHolder
import ads.topon.interstitial.getAdSlotId as getSourceId
import ads.topon.interstitial.getSourceName
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

class NativeFeedAd(
    private val adPositions: List<Int>,
    val renderCallback: FeedPositionListener,
    private val eventListener: FeedAdEventListener
) : FeedAd, ATNativeNetworkListener {
    private val placementId = ""
    /**
     * Built on first access, so the loader, its width extra and this listener registration come
     * into being when loadAd first runs.
     */
    private val atNative by lazy {
        ATNative(DeviceUtils.context, placementId, this).apply {
            // Screen width minus 28 dp, passed as a local extra together with a zero value and
            // WRAP_CONTENT.
            val contentWidth = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(28f)
            setLocalExtra(
                hashMapOf<String, Any>(
                    Messages.decode("", "") to contentWidth, Messages.decode("", "") to 0, Messages.decode("", "") to ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
    /**
     * One view is reused for every ad this instance receives, and lazy creation defers it until
     * the first successful load.
     */
    private val adView by lazy {
        ATNativeAdView(DeviceUtils.context)
    }
    /**
     * Null until the first load succeeds, and replaced on each later successful load.
     */
    private var nativeAd: NativeAd? = null

    override fun destroy() {
        // Does nothing when no ad has loaded yet.
        nativeAd?.destory()
    }

    override fun loadAd() {
        atNative.makeAdRequest()
    }

    override fun onNativeAdLoadFail(p0: AdError) {
        // Failures are only logged, and neither the position listener nor the event listener is
        // told.
        AdLogHolder.log(Messages.decode("", "") + p0)
    }

    override fun onNativeAdLoaded() {
        // Every step below works on the same adView, and rendering and preparing finish before the
        // position listener receives the wrapper.
        nativeAd = atNative.nativeAd
        val feed = NativeAdWrapper(nativeAd, adView)
        nativeAd?.setNativeEventListener(EventListener(feed))
        nativeAd?.setDislikeCallbackListener(DislikeListener())
        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)
        // Only the first entry of adPositions is used, and an empty list throws
        // IndexOutOfBoundsException here.
        renderCallback.onFeedAtPosition(adPositions[0], feed)
    }

    inner class EventListener(val feed: NativeAdWrapper) : ATNativeEventListener {
        override fun onAdVideoEnd(p0: ATNativeAdView?) {
            AdLogHolder.log(Messages.decode("", ""))
        }

        override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {}

        override fun onAdVideoStart(p0: ATNativeAdView?) {
            AdLogHolder.log(Messages.decode("", ""))
        }

        override fun onAdClicked(p0: ATNativeAdView?, p1: ATAdInfo) {
            AdLogHolder.log(Messages.decode("", ""))
            // When networkFirmId is 46, the id comes from an extInfoMap entry mapped through
            // resolveNetworkId. A missing entry becomes the string "null" via toString, which
            // resolves to 0. Other networks use the ad's source id.
            val id = if (p1.networkFirmId == 46) {
                var uMediationId = p1.extInfoMap[Messages.decode("", "")].toString()
                resolveNetworkId(uMediationId)
            } else {
                p1.getSourceId()
            }
            // The same check on 46 takes the placement from extInfoMap instead of
            // networkPlacementId.
            val placement = if (p1.networkFirmId == 46) {
                p1.extInfoMap[Messages.decode("", "")].toString()
            } else {
                p1.networkPlacementId
            }
            feed.trackInfo = (
                AdTrackInfo(
                    id,
                     p1.getSourceName(), placement, PlatformRegistry.platformById(1002)?.platformId!!, "", 0
                )
            )
            // trackInfo is overwritten before each forward, so the listener sees the data of the
            // latest event.
            eventListener.onAdClick(feed)
        }

        override fun onAdImpressed(p0: ATNativeAdView?, p1: ATAdInfo) {
            AdLogHolder.log(Messages.decode("", ""))
            AdLogHolder.log(Messages.decode("", "") + p1.ecpm)
            // Uses the same id and placement derivation as onAdClicked, so clicks and impressions
            // on one ad carry matching tracking info.
            val id = if (p1.networkFirmId == 46) {
                var uMediationId = p1.extInfoMap[Messages.decode("", "")].toString()
                resolveNetworkId(uMediationId)
            } else {
                p1.getSourceId()
            }
            val placement = if (p1.networkFirmId == 46) {
                p1.extInfoMap[Messages.decode("", "")].toString()
            } else {
                p1.networkPlacementId
            }
            feed.trackInfo = (
                AdTrackInfo(
                    id,
                    p1.getSourceName(), placement, PlatformRegistry.platformById(1002)?.platformId!!, "", 0
                )
            )
            eventListener.onAdShow(feed)
        }
    }

    private class DislikeListener : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
        }

    }

    fun resolveNetworkId(s: String): Int {
        // Compares s against each decoded string in order, and the first match picks a registry
        // entry.
        val id = when (s) {
            Messages.decode("", "") -> {
                PlatformRegistry.platformById(1)
            }

            Messages.decode("", "") -> {
                PlatformRegistry.platformById(7)
            }

            Messages.decode("", "") -> {
                PlatformRegistry.platformById(5)
            }

            Messages.decode("", "") -> {
                PlatformRegistry.platformById(2)
            }

            Messages.decode("", "") -> {
                PlatformRegistry.platformById(3)
            }

            Messages.decode("", "") -> {
                PlatformRegistry.platformById(6)
            }
            else->null
        }

        // Yields 0 when no branch matches or when the registry returns null for the matched id.
        return id?.platformId ?: 0
    }
}
