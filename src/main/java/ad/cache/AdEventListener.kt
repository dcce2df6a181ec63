package ad.cache

import ad.error.AdError

/** Show-time listener of an [AdFlyweight]. */
interface AdEventListener {
    fun onAdShown()

    fun onAdClosed()

    fun onAdShowFailed(adError: AdError)

    fun onAdReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    )
}

typealias AdShowCallback = AdEventListener
