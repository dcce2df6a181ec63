package ads.baidu

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.SplashAdApi
import adcache.reportAdClick
import adcache.reportAdLoad
import adcache.reportAdShow
import ad.extra.PlatformAd
import ad.extra.platformAdFromJson as fromJson
import android.app.Activity
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdWrapper(adInfo: AdInfo) : BaseAdWrapper(adInfo), SplashAdApi, SplashInteractionListener {

    /**
     * Parsed once on first access. splashConfig is nullable, so later reads must handle a missing
     * config.
     */
    private val splashConfigLazy = lazy { fromJson(adInfo.extra) }
    private val splashAdLazy = lazy {
        // Fall back to the screen size when the ad size is not configured
        val width = if (adInfo.adWidth == 0) DeviceUtils.getScreenWidth() else adInfo.adWidth
        val height = if (adInfo.adHeight == 0) DeviceUtils.getScreenHeight() else adInfo.adHeight
        val paramsBuilder = RequestParameters.Builder()
            .setHeight(height)
            .setWidth(width)
        // Sends the configured duration as a string. When the config or its duration is absent, a
        // fixed looked-up value is sent instead.
        val splashParams = paramsBuilder.addExtra(Messages.decode("", ""), splashConfig?.duration?.toString() ?: Messages.decode("", ""))
            .addExtra(Messages.decode("", ""), Messages.decode("", ""))
            .build()

        SplashAd(DeviceUtils.context, adInfo.platformAdId, splashParams, this)
    }

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The SDK renders into parentView. The activity and listener arguments are not used.
        splashAd.show(parentView)
    }

    val splashAd: SplashAd by splashAdLazy

    val splashConfig: PlatformAd? by splashConfigLazy

    override fun destroy() {
        super.destroy()
        // Reading splashAd here builds the SDK ad if nothing has touched it yet.
        splashAd.destroy()
    }

    override fun onADLoaded() {
        val ecpmLevel = splashAd.ecpmLevel
        // A missing level reports "0.0", while exposure and click report a message string.
        reportAdLoad(((if (ecpmLevel.isNullOrEmpty()) 0f else ecpmLevel.toFloat()) * 100).toString())
    }

    override fun onAdCacheFailed() {
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdClick() {
        val price = if (splashAd.ecpmLevel.isNullOrEmpty()) {
            Messages.decode("", "")
        } else {
            ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        }
        reportAdClick(price)
    }

    override fun onAdDismissed() {
        reportClosed()
    }

    override fun onAdExposed() {
        // Exposure is reported as the show event, e.g. a level "2" reports "200.0".
        val price = if (splashAd.ecpmLevel.isNullOrEmpty()) {
            Messages.decode("", "")
        } else {
            ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        }
        reportAdShow(price)
    }

    override fun onAdFailed(p0: String?) {
        // Failures use code -1 with the SDK's message, which may be null.
        failLoad(-1, p0)
    }

    override fun onAdPresent() {
    }

    override fun onAdSkip() {
    }

    override fun onLpClosed() {
        // Closing the landing page also reports closed, just as dismissal does.
        reportClosed()
    }
}
