/*
 * Runs a timer against an ad load. Construction posts message 1 to the main looper, due after
 * timeMills (7000 ms by default). Whichever comes first, the timer or a load result, decides
 * whether handleLoaded or onTimeout runs.
 */
package app.ads

import ad.cache.AdFlyweight
import android.os.Handler
import android.os.Looper
import android.os.Message
import logging.AdLogger
import app.strings.StringLookup as Messages

abstract class TimeoutAdLoader @JvmOverloads constructor(timeMills: Long = 7000): AdLoadCallback {
    private var timedOut = false
    private var isCancelled = false
    val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // After cancel the timeout is skipped, but timedOut is still set.
            if (!isCancelled) {
                AdLogger.log(Messages.get("", ""))
                onTimeout()
            }
            timedOut = true
        }
    }

    init {
        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }

    fun cancel() {
        isCancelled = true
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdLogger.log(Messages.get("", "") + adFlyweight)
        cancel()
        // A load arriving after the timer fired is dropped, because onTimeout has already run.
        if (!timedOut) {
            handleLoaded(adFlyweight)
        }
    }

    override fun onLoadFailed() {
        AdLogger.log(Messages.get("", ""))
        cancel()
        // A failure reuses onTimeout, so subclasses handle failure and timeout in one place.
        if (!timedOut) {
            onTimeout()
        }
    }

    abstract fun onTimeout()
    abstract fun handleLoaded(adFlyweight: AdFlyweight)
}
