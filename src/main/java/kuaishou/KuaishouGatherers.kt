/*
 * Four stateless gatherers for the Kuaishou ad formats. Each hands the ad object straight to the
 * shared gatherJson and returns its map unchanged, so they differ only in their type.
 */
package kuaishou

import ad.gather.AdGatherer
import ad.gather.gatherJson

/** Kuaishou splash screen ad gatherer. */
object KuaishouSplashGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** Kuaishou interstitial ad gatherer. */
object KuaishouInterstitialGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** Kuaishou full-screen video ad gatherer. */
object KuaishouFullVideoGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}

/** Kuaishou reward video ad gatherer. */
object KuaishouRewardVideoGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}
