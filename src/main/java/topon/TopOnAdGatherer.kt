package topon

import GalreVex.AdGatherer
import GalreVex.gatherJson

/** TopOn (AnyThink) ATAdInfo gatherer. */
object TopOnAdGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}
