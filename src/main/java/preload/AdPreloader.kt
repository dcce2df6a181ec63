/*
 * A lazy, thread-safe singleton that asks SlotManager to load the slot strategy. Its three entry
 * points differ only in what they do with the result. The instance preload discards it, the
 * companion preload turns it into confirm or cancel, and init stores the config first and then
 * forwards the strategy. Both callback paths repost the result to the main thread before calling
 * out.
 */
package preload

import ad.strategy.AdStrategy
import ads.cache.StrategyCallback
import ads.cache.SlotManager
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.envcheck.ConfigSnapshot
import app.envcheck.UserState
import app.preload.PreloadCallback
import app.preload.PreloadConfig
import app.strings.PreloadEventListener
import dialog.DialogCallback

/** Starts reading the slot strategy ahead of the first ad request, so the gates and requests find it. */
class AdPreloader private constructor() {

    /** The settings handed to [init]; null until the app has started. */
    var config: PreloadConfig? = null
        private set

    fun preload() {
        SlotManager.instance.loadSlot(object : StrategyCallback {
            // The result is discarded; this call only starts the load.
            override fun onLoaded(adReq: AdStrategy?) = Unit
        })
    }

    /** Takes a snapshot of the current strategy, read through [ConfigSnapshot]. */
    fun getConfigSnapshot(): ConfigSnapshot = ConfigSnapshot.also { it.take() }

    /** Loads this install's user state, read through [UserState]. */
    fun getUserState(): UserState = UserState.also { it.load() }

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdPreloader() }

        @JvmStatic
        fun getInstance(): AdPreloader = lazyInstance

        /** Loads the slot strategy; [callback] is confirmed when one is read, else cancelled. */
        @JvmStatic
        fun preload(callback: DialogCallback) {
            SlotManager.instance.loadSlot(object : StrategyCallback {
                override fun onLoaded(adReq: AdStrategy?) {
                    // A null strategy counts as a failure, so a load that finds nothing calls
                    // onCancel.
                    Handler(Looper.getMainLooper()).post { if (adReq != null) callback.onConfirm() else callback.onCancel() }
                }
            })
        }

        /**
         * Keeps the settings and loads the slot strategy; once it is read, [listener] gets it and
         * [callback] runs on the main thread.
         */
        @JvmStatic
        fun init(application: Application, config: PreloadConfig, listener: PreloadEventListener, callback: PreloadCallback) {
            // The config is set before the load starts, so it is already readable when the
            // callbacks run.
            lazyInstance.config = config
            SlotManager.instance.loadSlot(object : StrategyCallback {
                override fun onLoaded(adReq: AdStrategy?) {
                    Handler(Looper.getMainLooper()).post {
                        // The listener receives the strategy even when it is null, and onFinished
                        // always follows on the same main-thread message.
                        listener.onPreloaded(adReq)
                        callback.onFinished()
                    }
                }
            })
        }
    }
}
