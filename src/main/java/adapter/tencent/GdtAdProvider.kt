/*
 * Supplies the GDT platform's ad factory. It reports platform id 2, initializes the GDT SDK with
 * cacheKey, and maps each ad kind requested through AdWorkshop to a GDT-specific AdFlyweight
 * subclass. Each create method builds a new instance from the given AdInfo, and no state is kept
 * here beyond what AdWorkshop holds.
 */
package adapter.tencent

import ad.cache.AdFlyweight
import ad.cache.AdInfo
import ad.cache.AdWorkshop
import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtAdProvider : AdWorkshop() {
    override fun getPlatformId(): Int {
        return 2
    }

    override fun initSdk(context: Context) {
        // The GDT SDK is only initialized when a key is configured
        if (cacheKey.isNullOrEmpty()) return
        GDTAdSdk.init(context, cacheKey)
        // Runs only after init, and is skipped along with it when cacheKey is null or empty.
        GlobalSetting.setPersonalizedState(1)
    }

    override fun createBannerAd(adInfo: AdInfo): AdFlyweight {
        return GdtBannerAd(adInfo)
    }

    override fun createNativeExpressAd(adInfo: AdInfo): AdFlyweight {
        return GdtNativeExpressAd(adInfo)
    }

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight {
        return GdtNativeAd(adInfo)
    }

    override fun createInterstitialVideoAd(adInfo: AdInfo): AdFlyweight {
        return InterstitialVideoAd(adInfo)
    }

    /**
     * Both interstitial-video kinds resolve to the same InterstitialVideoAd class, so here they
     * behave identically.
     */
    override fun createVideoInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return InterstitialVideoAd(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return InterstitialAd(adInfo)
    }

    override fun createRewardVideoAd(adInfo: AdInfo): AdFlyweight {
        return GdtRewardVideoAd(adInfo)
    }

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight {
        return GdtSplashAd(adInfo)
    }
}
