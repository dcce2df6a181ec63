package ad.cache

import ad.error.AdError

/**
 * 空实现的广告监听器。
 * 当使用者只关心部分事件时，可以继承此类并按需重写。
 */
open class NoOpAdListener : AdEventListener {
    override fun onAdClickThrough() {
        // No-op for events not needed by the listener.
    }

    override fun onAdExposure() {
        // No-op for events not needed by the listener.
    }

    override fun onAdShowFailed(adError: AdError) {
        // No-op for events not needed by the listener.
    }

    override fun onAdCloseReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        // No-op for events not needed by the listener.
    }
}
