/*
 * The platform 3 workshop: native and feed share BaiduExpressNativeAd, while interstitial,
 * full-screen video, reward video and splash each get their own Baidu class. Unlike the platform
 * 1002 workshop, it also overrides createFullScreenVideoAd.
 */
package ads.network3

import ads.baidu.BaiduExpressNativeAd
import ads.baidu.BaiduFullScreenVideoAd
import ads.baidu.BaiduInterstitialAd
import ads.baidu.RewardVideoAdWrapper
import ads.baidu.SplashAdWrapper
import ad.cache.AdFlyweight
import ad.cache.AdInfo
import ad.cache.AdWorkshop
import android.content.Context
import com.baidu.mobads.sdk.api.BDAdConfig

/** The Baidu (platform 3) ad workshop: initialises the Baidu SDK and creates its flyweights. */
class Network3AdProvider : AdWorkshop() {
    override fun getPlatformId(): Int = 3

    override fun initSdk(context: Context) {
        // The Baidu SDK is only initialized when an app id is configured
        if (cacheKey.isNullOrEmpty()) return
        // The whole cacheKey is passed as the apps id without splitting, and the config is built
        // and initialised against the given context.
        BDAdConfig.Builder().setAppsid(cacheKey).build(context).init()
    }

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight = BaiduExpressNativeAd(adInfo)

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight = BaiduExpressNativeAd(adInfo)

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight = BaiduInterstitialAd(adInfo)

    override fun createFullScreenVideoAd(adInfo: AdInfo): AdFlyweight = BaiduFullScreenVideoAd(adInfo)

    override fun createRewardVideoAd(adInfo: AdInfo): AdFlyweight = RewardVideoAdWrapper(adInfo)

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight = SplashAdWrapper(adInfo)
}
