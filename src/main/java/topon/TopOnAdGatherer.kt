/*
 * Passes the SDK's ad info object to gatherJson and returns its map.
 */
package topon

import ad.gather.AdGatherer
import ad.gather.gatherJson

/** TopOn (AnyThink) ATAdInfo gatherer. */
object TopOnAdGatherer : AdGatherer {
    override fun gather(adObj: Any?): Map<*, *>? = gatherJson(adObj)
}
