/*
 * Callback pair reporting either a loaded AdFlyweight or a load failure.
 */
package app.ads

import ad.cache.AdFlyweight

interface AdLoadCallback {
    fun onAdLoaded(adFlyweight: AdFlyweight)
    fun onLoadFailed()
}
