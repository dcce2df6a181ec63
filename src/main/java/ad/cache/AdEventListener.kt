/*
 * The show-time events a flyweight reports: a click, an exposure, a show failure, and a close that
 * carries the ad's identifiers, price and activity time.
 */
package ad.cache

import ad.error.AdError

/** Show-time listener of an [AdFlyweight]. */
interface AdEventListener {
    fun onAdClickThrough()

    fun onAdExposure()

    fun onAdShowFailed(adError: AdError)

    fun onAdCloseReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    )
}

typealias AdShowCallback = AdEventListener
