/*
 * Two pieces of process-wide state with no reset: a flag the magnifier sets, and AdConfig's record
 * of the last ad event; canShow combines the two.
 */
package app.magnifier

/**
 * What the magnifier screens and the ad tracker share while the app runs: the magnifier's flag,
 * and the last ad event and price that the tracker recorded for the slots it watches.
 */
object AppState {

    /** Set by a magnifier screen that is switched on. */
    var magnifierEnabled: Boolean = false

    /** True once the tracker recorded an ad event. */
    val hasAds: Boolean
        get() = AdConfig.lastAdId != null

    /** The main dialog may show once the magnifier is on and an ad was recorded. */
    fun canShow(): Boolean = magnifierEnabled && hasAds

    /**
     * Its fields can only be written through its two record methods.
     */
    object AdConfig {
        var lastUuid: String? = null
            private set
        var lastSlotId: Int = 0
            private set
        var lastPlatformId: Int = 0
            private set
        var lastAdId: String? = null
            private set
        var lastPrice: Int = 0
            private set

        /**
         * Replaces all five fields together, so they always describe the same event.
         */
        fun recordEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
            lastUuid = uuid
            lastSlotId = slotId
            lastPlatformId = platformId
            lastAdId = adId
            lastPrice = price
        }

        /**
         * Changes only the price; the ad identity from the last event stays, and hasAds is
         * unaffected.
         */
        fun recordPrice(price: Int) {
            lastPrice = price
        }
    }
}
