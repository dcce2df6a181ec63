package preload

import ad.config3.AdConfig2
import ads.cache.AdLoadCallback
import ads.cache.SlotManager

/** Starts reading the slot strategy ahead of the first ad request, so the gates and requests find it. */
class AdPreloader private constructor() {

    fun preload() {
        SlotManager.instance.loadSlot(object : AdLoadCallback {
            override fun onLoaded(adReq: AdConfig2?) = Unit
        })
    }

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdPreloader() }

        @JvmStatic
        fun getInstance(): AdPreloader = lazyInstance
    }
}
