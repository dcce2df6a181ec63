/*
 * Logs how many ad entries a preloaded strategy holds.
 */
package app.strings

import ad.strategy.AdStrategy
import logging.AdLogger

/** The app's listener of the ad strategy preload: logs what was read. */
open class PreloadEventListener {
    open fun onPreloaded(config: AdStrategy?) {
        // A null config or list logs 0 slots.
        AdLogger.withTag("Preload").log("strategy " + (config?.adList?.size ?: 0) + " slots")
    }
}
