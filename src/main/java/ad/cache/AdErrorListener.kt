/*
 * The load outcome contract: a success method, and a failure method that carries the AdError.
 */
package ad.cache

import ad.error.AdError

/** One-shot load listener of a [BaseAdFlyweight]. */
interface AdErrorListener {
    fun onAdLoaded()

    fun onAdFailed(adError: AdError)
}
