/*
 * Callback that receives the loaded AdStrategy, which may be null.
 */
package ads.cache

import ad.strategy.AdStrategy

interface StrategyCallback {
    fun onLoaded(adReq: AdStrategy?)
}
