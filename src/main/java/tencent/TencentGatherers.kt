/*
 * Five gatherers, one for each ad type of one SDK, hand the ad object to the shared gatherJson,
 * null included, and return its map unchanged; they differ only in the object a caller picks.
 */
package tencent

import ad.gather.AdGatherer
import ad.gather.gatherJson

/** GDT (YLH) unified interstitial ad gatherer. */
object TencentInterstitialGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** GDT reward video ad gatherer. */
object TencentRewardVideoGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** GDT splash ad gatherer. */
object TencentSplashGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** GDT unified banner view gatherer. */
object TencentBannerGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** GDT native express view gatherer. */
object TencentNativeExpressGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}
