package app.loader

import android.content.Context
import app.context.AdPlatformManager
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdLogger

/**
 * Base for loader modules. Handles core/late load lifecycle and logging.
 * [loadCore] and [loadLate] run a loader's onLoadCore/onLoadLate and log timing.
 */
abstract class ModuleLoader {
    private var coreLoaded: Boolean = false
    private var lateLoaded: Boolean = false

    fun getPlatformAppId(): String? {
        return AdPlatformManager.getInstance().getPlatformAppId(getLoaderCode())
    }

    /**
     * Called from [load] to perform late initialization.
     * Only invoked if the cluster config's privacy config enables late loading.
     */
    abstract fun onLoadLate(context: Context)

    /**
     * Entry point: runs core load once (on main thread if [shouldRunOnMainThread]),
     * then late load once if the cluster config's privacy config enables late loading.
     */
    fun load(context: Context) {
        if (!coreLoaded) {
            if (shouldRunOnMainThread()) {
                android.os.Handler(android.os.Looper.getMainLooper()).post { loadCore(this, context) }
            } else {
                val startMs = android.os.SystemClock.elapsedRealtime()
                onLoadCore(context)
                AdLogger.withTag(StringLookup.lookup("", "")).log(
                    StringLookup.lookup("", "") +
                        getLoaderCode() +
                        StringLookup.lookup("", "") +
                        (android.os.SystemClock.elapsedRealtime() - startMs) +
                        StringLookup.lookup("", "")
                )
            }
            coreLoaded = true
        }
        if (!lateLoaded) {
            val cluster = DeviceUtils.clusterConfigOrDefault()
            if (cluster.privacyConfig.isLateLoadEnabled()) {
                if (shouldRunOnMainThread()) {
                    android.os.Handler(android.os.Looper.getMainLooper()).post { loadLate(this, context) }
                } else {
                    val startMs = android.os.SystemClock.elapsedRealtime()
                    onLoadLate(context)
                    AdLogger.withTag(StringLookup.lookup("", "")).log(
                        StringLookup.lookup("", "") +
                            getLoaderCode() +
                            StringLookup.lookup("", "") +
                            (android.os.SystemClock.elapsedRealtime() - startMs) +
                            StringLookup.lookup("", "")
                    )
                }
                lateLoaded = true
            }
        }
    }

    /**
     * Called from [load] to perform core initialization.
     * Runs on the calling thread unless [shouldRunOnMainThread] returns true, then it is posted to the main thread.
     */
    open fun onLoadCore(context: Context) {}

    open fun shouldRunOnMainThread(): Boolean = false

    fun isLateLoaded(): Boolean = lateLoaded
    fun isCoreLoaded(): Boolean = coreLoaded

    companion object {
        fun loadCore(loader: ModuleLoader, context: Context) {
            val startMs = android.os.SystemClock.elapsedRealtime()
            loader.onLoadCore(context)
            AdLogger.withTag(StringLookup.lookup("", "")).log(
                StringLookup.lookup("", "") +
                    loader.getLoaderCode() +
                    StringLookup.lookup("", "") +
                    (android.os.SystemClock.elapsedRealtime() - startMs) +
                    StringLookup.lookup("", "")
            )
        }

        fun loadLate(loader: ModuleLoader, context: Context) {
            val startMs = android.os.SystemClock.elapsedRealtime()
            loader.onLoadLate(context)
            AdLogger.withTag(StringLookup.lookup("", "")).log(
                StringLookup.lookup("", "") +
                    loader.getLoaderCode() +
                    StringLookup.lookup("", "") +
                    (android.os.SystemClock.elapsedRealtime() - startMs) +
                    StringLookup.lookup("", "")
            )
        }
    }
    /** Code for this loader; used in the load logs and for the name lookup. */
    abstract fun getLoaderCode(): Int
}
