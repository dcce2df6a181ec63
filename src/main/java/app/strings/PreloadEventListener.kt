package app.strings

import ad.config3.AdConfig2
import logging.AdLogger

/** The app's listener of the ad strategy preload: logs what was read. */
open class PreloadEventListener {
    open fun onPreloaded(config: AdConfig2?) {
        AdLogger.withTag("Preload").log("strategy " + (config?.adList?.size ?: 0) + " slots")
    }
}
