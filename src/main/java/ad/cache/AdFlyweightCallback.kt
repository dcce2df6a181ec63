/*
 * A single-method callback that can be written as a lambda; the flyweight it receives may be null.
 */
package ad.cache

/** The answer of [AdCacheManager.requestAd]: a loaded flyweight or an [AdErrorResult]. */
fun interface AdFlyweightCallback {
    fun onResult(adFlyweight: AdFlyweight?)
}
