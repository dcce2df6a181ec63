/*
 * Loads the platform config once on a background IO coroutine when the cache is created, stores it
 * in adRequest, and sets state to STATE_LOADED if it is non-null or STATE_IDLE if it is null.
 * Callbacks registered through addCallback while state is still STATE_FAILED are queued, then each
 * one receives the result when the load finishes. Later callbacks get the stored result right
 * away.
 */
package ads.cache

import ad.strategy.AdStrategy
import android.os.SystemClock
import app.context.AdPlatformManager
import app.strings.StringLookup as Messages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AdLogger

class AdCache {
    companion object {
        const val STATE_FAILED = 0
        const val STATE_LOADED = 1
        const val STATE_IDLE = 2
        const val STATE_EXPIRED = 9999
    }

    /**
     * Uses elapsedRealtime, which counts from boot and is unaffected by wall-clock changes.
     */
    val createdAtMillis = SystemClock.elapsedRealtime()

    /**
     * STATE_FAILED is the initial value, so addCallback treats it as "load still pending".
     */
    var state = STATE_FAILED
    var adRequest: AdStrategy? = null

    private val lock = Any()
    private val callbacks = ArrayList<StrategyCallback>()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            AdLogger.tag(Messages.decode("", "")).log(Messages.decode("", ""))

            // The start time, used to log how long the config fetch took.
            val now = SystemClock.elapsedRealtime();

            val adConfig =
                AdPlatformManager.getInstance().getConfig()
            synchronized(lock) {
                adRequest = adConfig
                // 任何情况都回调
                if (adRequest != null) {
                    AdLogger.tag(Messages.decode("", "")).log(Messages.decode("", "") + (SystemClock.elapsedRealtime() - now) + Messages.decode("", "") + adRequest)
                    state = STATE_LOADED
                } else {
                    AdLogger.tag(Messages.decode("", "")).log(Messages.decode("", "") + (SystemClock.elapsedRealtime() - now) + Messages.decode("", ""))
                    state = STATE_IDLE
                }

                // Callbacks run while the lock is held. A callback that calls addCallback
                // re-enters the same lock on the same thread, sees the final state, and is invoked
                // immediately rather than queued.
                for (callback in callbacks) {
                    callback.onLoaded(adRequest)
                }
                callbacks.clear()
            }
        }
    }

    fun addCallback(slotStrategyCallback: StrategyCallback) {
        synchronized(lock) {
            // Queue the callback until the background load has finished
            if (state == STATE_FAILED) {
                callbacks.add(slotStrategyCallback)
            } else {
                slotStrategyCallback.onLoaded(adRequest)
            }
        }
    }
}
