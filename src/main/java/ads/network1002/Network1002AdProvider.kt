/*
 * The workshop for platform 1002 maps each ad kind to a TopOn class. Native and feed both use
 * AnythinkNativeAdapter; interstitial, reward video and splash each have their own class. initSdk
 * reads the TopOn credentials from cacheKey.
 */
package ads.network1002

import ad.cache.AdFlyweight
import ad.cache.AdInfo
import ad.cache.AdWorkshop
import ads.topon.interstitial.AdMixBiddingInfo
import ads.topon.interstitial.AnythinkNativeAdapter
import ads.topon.interstitial.TopOnRewardVideoAd
import ads.topon.interstitial.TopOnSplashAd
import ads.topon.interstitial.TopOnInterstitialAd
import android.content.Context
import com.anythink.core.api.ATSDK

/**
 * The TopOn (platform 1002) ad workshop: initialises the TopOn SDK with the app id and key of the
 * strategy ("appId,appKey"), registers the mixed-bidding info, and creates its flyweights.
 */
class Network1002AdProvider : AdWorkshop() {
    override fun getPlatformId(): Int = 1002

    override fun initSdk(context: Context) {
        val key = cacheKey
        // A null or empty cacheKey skips initialisation entirely, including the mixed-bidding
        // registration.
        if (key.isNullOrEmpty()) return
        // For "abc,xyz" the app id is "abc" and the key is "xyz". With no comma, the whole text
        // becomes the id and the key is empty.
        ATSDK.init(context, key.substringBefore(','), key.substringAfter(',', ""))
        ATSDK.setAdMixBidInfo(AdMixBiddingInfo)
    }

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight = AnythinkNativeAdapter(adInfo)

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight = AnythinkNativeAdapter(adInfo)

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight = TopOnInterstitialAd(adInfo)

    override fun createRewardVideoAd(adInfo: AdInfo): AdFlyweight = TopOnRewardVideoAd(adInfo)

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight = TopOnSplashAd(adInfo)
}
