/*
 * Runs a platform SDK's setup in two stages on the main thread. init posts onBaseInit once, and
 * posts onDeferredInit once the cluster privacy config enables late loading. Subclasses supply the
 * platform id, the log tag and the deferred step. The done flags are set right after posting, so
 * repeated init calls only queue a deferred step that was still waiting on the config.
 */
package app.context

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.AdLogger
import app.strings.StringLookup

abstract class SdkInitializer {
    var baseInitDone = false
        private set
    var deferredInitDone = false
        private set

    abstract fun onDeferredInit(context: Context)
    abstract fun getPlatformId(): Int
    abstract fun getLogTag(): String
    open fun onBaseInit(context: Context) {}

    fun isDeferredEnabled(): Boolean {
        return DeviceUtils.clusterConfigOrDefault().privacyConfig.isLateLoadEnabled()
    }

    fun getPlatformKey(): String? {
        return AdPlatformManager.getInstance().getPlatformAppId(getPlatformId())
    }

    fun init(context: Context) {
        if (!baseInitDone) {
            val millis_start = SystemClock.elapsedRealtime()
            // Posting returns at once, so the logged elapsed time covers only queuing, not
            // onBaseInit itself.
            Handler(Looper.getMainLooper()).post {
                postBaseInit(context)
            }
            AdLogger.log(getLogTag() + StringLookup.decode("", "") + (SystemClock.elapsedRealtime() - millis_start) + StringLookup.decode("", ""))
            // This flag is set after posting rather than inside the posted block, so a second init
            // call before the block runs does not queue it again.
            baseInitDone = true
        }

        // The deferred step runs only when the device settings allow it
        if (!deferredInitDone && isDeferredEnabled()) {
            val millis_start = SystemClock.elapsedRealtime()
            // When both stages are posted in one call, they share the main-thread queue with base
            // posted first, so onBaseInit runs before onDeferredInit.
            Handler(Looper.getMainLooper()).post {
                postDeferredInit(context)
            }
            AdLogger.log(getLogTag() + StringLookup.decode("", "") + (SystemClock.elapsedRealtime() - millis_start) + StringLookup.decode("", ""))
            deferredInitDone = true
        }
    }

    private fun postBaseInit(context: Context) {
        onBaseInit(context)
    }

    private fun postDeferredInit(context: Context) {
        onDeferredInit(context)
    }
}
