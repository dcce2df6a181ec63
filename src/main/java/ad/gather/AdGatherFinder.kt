/*
 * Picks an AdGatherer for an ad object by testing the object against ad SDK classes looked up by
 * name, then returns whatever that gatherer's gather produces. The branches of the when are tried
 * top to bottom, so the first matching class wins. A class that is absent from the classpath makes
 * findClass return null, and that branch is skipped. If no fixed class matches, a class name
 * resolved from the plugin version is checked through the plugin class loader. When nothing
 * matches, the method logs a warning and returns null.
 */
package ad.gather

import ad.gather.PangleGather as ReflectiveAdGatherer
import ads.ecpm.PluginManager
import app.ad.gather.BaiduInterstitialGatherer as BaiduExpressInterstitialGatherer
import app.ad.gather.BaiduFullVideoGatherer
import app.ad.gather.BaiduRewardVideoGatherer
import app.ad.gather.BaiduSplashGatherer
import logging.AdLogger as AdLog
import tencent.TencentBannerGatherer
import tencent.TencentInterstitialGatherer
import tencent.TencentNativeExpressGatherer
import tencent.TencentRewardVideoGatherer
import tencent.TencentSplashGatherer
import kuaishou.KuaishouFullVideoGatherer
import kuaishou.KuaishouInterstitialGatherer
import kuaishou.KuaishouRewardVideoGatherer
import kuaishou.KuaishouSplashGatherer
import topon.TopOnAdGatherer
import java.lang.reflect.InvocationTargetException

object AdGatherFinder {

    /**
     * These annotations expose the checked exceptions that a chosen gatherer may throw, so Java
     * callers can catch them.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gatherAdInfo(obj: Any?): Map<*, *>? {
        AdLog.info("plugin version:${PangleReflector.getPanglePluginVersion()}")
        // If obj is an instance of several listed classes, it gets the gatherer of the earliest
        // branch.
        val gather: AdGatherer? = when {
            // Comparing with == true makes a missing class, a null obj or a non-matching obj all
            // count as no match.
            ReflectUtil.findClass("com.baidu.mobads.sdk.api.SplashAd")
                ?.isInstance(obj) == true -> BaiduSplashGatherer

            ReflectUtil.findClass("com.baidu.mobads.sdk.api.FullScreenVideoAd")
                ?.isInstance(obj) == true -> BaiduFullVideoGatherer

            ReflectUtil.findClass("com.baidu.mobads.sdk.api.ExpressInterstitialAd")
                ?.isInstance(obj) == true -> BaiduExpressInterstitialGatherer

            ReflectUtil.findClass("com.baidu.mobads.sdk.api.BaiduRewardVideoGather")
                ?.isInstance(obj) == true -> BaiduRewardVideoGatherer

            ReflectUtil.findClass("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")
                ?.isInstance(obj) == true -> TencentInterstitialGatherer

            ReflectUtil.findClass("com.qq.e.ads.rewardvideo.RewardVideoAD")
                ?.isInstance(obj) == true -> TencentRewardVideoGatherer

            ReflectUtil.findClass("com.qq.e.ads.splash.SplashAD")
                ?.isInstance(obj) == true -> TencentSplashGatherer

            ReflectUtil.findClass("com.qq.e.ads.banner2.UnifiedBannerView")
                ?.isInstance(obj) == true -> TencentBannerGatherer

            ReflectUtil.findClass("com.qq.e.ads.nativ.NativeExpressADView")
                ?.isInstance(obj) == true -> TencentNativeExpressGatherer

            ReflectUtil.findClass("com.kwad.sdk.api.KsSplashScreenAd")
                ?.isInstance(obj) == true -> KuaishouSplashGatherer

            ReflectUtil.findClass("com.kwad.sdk.api.KsInterstitialAd")
                ?.isInstance(obj) == true -> KuaishouInterstitialGatherer

            ReflectUtil.findClass("com.kwad.sdk.api.KsFullScreenVideoAd")
                ?.isInstance(obj) == true -> KuaishouFullVideoGatherer

            ReflectUtil.findClass("com.kwad.sdk.api.KsRewardVideoAd")
                ?.isInstance(obj) == true -> KuaishouRewardVideoGatherer

            // This is a second class name that routes to the same Kuaishou reward-video gatherer.
            ReflectUtil.findClass("com.kwad.components.ad.reward.KsRewardVideoAdControl")
                ?.isInstance(obj) == true -> KuaishouRewardVideoGatherer

            ReflectUtil.findClass("com.bytedance.sdk.openadsdk.TTClientBidding")
                ?.isInstance(obj) == true -> AdObjectGatherer

            ReflectUtil.findClass("com.anythink.core.api.ATAdInfo")
                ?.isInstance(obj) == true -> TopOnAdGatherer

            // 按插件版本解析的类名，通过插件类加载器判断
            runCatching {
                // runCatching turns any exception here into false rather than letting it escape.
                // Examples are a failing getInstance or a ClassNotFoundException from loadClass. A
                // null from resolveClassName also ends as false.
                PluginManager.getInstance().resolveClassName(PangleReflector.getPanglePluginVersion().toString())
                    ?.let {
                        // A null obj cannot be an instance of anything, so the lookup is skipped.
                        if (obj == null) {
                            false
                        } else {
                            // The plugin loader is preferred. Without it, the class is loaded
                            // through the loader that defined obj's own class.
                            val classLoader = PangleReflector.getPluginClassLoader()
                                ?: obj.javaClass.classLoader
                            classLoader.loadClass(it)?.isInstance(obj)
                        }
                    }
            }.getOrNull() ?: false -> ReflectiveAdGatherer

            else -> null
        }
        if (gather != null) {
            AdLog.debug("find gather:${gather}")
        } else {
            AdLog.warn("not find gather for obj:${obj}")
        }
        // When no gatherer is found, the result is null without any call. Exceptions thrown by the
        // gather call itself are not caught here.
        return gather?.gather(obj)
    }

}
