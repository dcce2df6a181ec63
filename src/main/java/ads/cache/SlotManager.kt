package ads.cache

import ad.strategy.SlotStrategy
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AdLogger
import app.strings.StringLookup

class SlotManager {

    companion object {
        /**
         * How long cached slot data (12 hours) lives before the background sweep evicts it.
         */
        const val EXPIRY_MS: Long = 12L * 60 * 60 * 1000

        /** How often the background sweep runs. */
        const val CHECK_INTERVAL_MS: Long = 30L * 60 * 1000

        @JvmStatic
        val instance: SlotManager by lazy {
            SlotManager()
        }
    }


    init {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(CHECK_INTERVAL_MS)
                while(true) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()

                    val timeDelta = elapsedRealtime - (cachedState?.createdAtMillis ?: 0L)
                    if (timeDelta >= EXPIRY_MS) {
                        cachedState = null
                    }
                    delay(CHECK_INTERVAL_MS)
                }

            }

        }

    }


    private var cachedState: AdCache? = null

    fun findSlot(slotId: Int): SlotStrategy? =
        cachedState?.adRequest?.adList?.find { it?.slotId == slotId }

    /**
     * Hands the cached slot data to [strategy], or queues it on the running load.
     * A missing cache or one in state 2 starts a fresh load.
     */
    fun loadSlot(strategy: StrategyCallback) {


        if (cachedState == null || cachedState!!.state == 2) {
            AdLogger.tag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))

            cachedState = AdCache().also { cache -> cache.addCallback(strategy) }
            return
        }else if (cachedState!!.state != 1) {
            // Load still running: the callback is served when it finishes
            AdLogger.tag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
            cachedState!!.addCallback(strategy)
        } else {
            AdLogger.tag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
            strategy.onLoaded(cachedState!!.adRequest)
        }
    }

}
