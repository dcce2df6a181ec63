/*
 * Builds the Kuaishou ad wrappers that the AdWorkshop base asks for, reports platform id 5, and
 * starts the Kuaishou SDK once an app id is set. The primary, secondary and tertiary feed slots
 * all return KsFeedAdWrapper, and both full-screen slots return KsFullScreenAdWrapper. Within each
 * of those groups, the tiers differ only in the AdInfo passed in.
 */
package ads.kuaishou

import ad.cache.AdFlyweight
import ad.cache.AdInfo
import ad.cache.AdWorkshop
import android.content.Context
import app.context.DeviceUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdFactory: AdWorkshop() {

    override fun getPlatformId(): Int = 5

    override fun initSdk(context: Context) {
        // cacheKey is used as the SDK app id. When it is null or empty, init is skipped, and the
        // debug flag comes from the cluster config.
        if(!cacheKey.isNullOrEmpty()) {
            KsAdSDK.init(context, SdkConfig.Builder()
                .appId(cacheKey)
                .debug(DeviceUtils.clusterConfigOrDefault().isDebug)
                .build());
        }
    }

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight = KsFeedAdWrapper(adInfo)

    override fun createFeedAdSecondary(adInfo: AdInfo): AdFlyweight = KsFeedAdWrapper(adInfo)

    override fun createFeedAdTertiary(adInfo: AdInfo): AdFlyweight = KsFeedAdWrapper(adInfo)

    override fun createFullScreenAd(adInfo: AdInfo): AdFlyweight = KsFullScreenAdWrapper(adInfo)

    override fun createFullScreenAdSecondary(adInfo: AdInfo): AdFlyweight = KsFullScreenAdWrapper(adInfo)

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight = KsInterstitialAdWrapper(adInfo)

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight = KsNativeAdWrapper(adInfo)

    override fun createRewardVideoAd(adInfo: AdInfo): AdFlyweight = KsRewardVideoAdWrapper(adInfo)
}
