/*
 * Reacts to lifecycle events and keeps its state in the companion. ON_STOP counts the stop,
 * records the stop time, tracks an event and posts a GuestLoginEvent. A later ON_START, once at
 * least one stop has been counted, preloads through AdPreloader and may dispatch HotSplashLauncher
 * over the current activity. ON_PAUSE and ON_RESUME toggle the background flag, which
 * setInBackground can also set from outside.
 */
package androidx.lifecycle

import app.envcheck.EnvChecker
import app.time.TimeUtils
import ads.tracking.AdEventTracker
import preload.AdPreloader
import app.core.ActivityTracker
import base.BaseActivity
import service.EventBus
import service.ServiceRegistry
import message.HotSplashLauncher
import app.events.GuestLoginEvent
import diagnostics.Diagnostics

import android.view.View

class ApplicationLifecycleObserver private constructor() : LifecycleEventObserver {

    companion object {
        /**
         * Single shared instance, created on first access under a lock; the private constructor
         * leaves this as the only way to get one.
         */
        val SINGLETON: ApplicationLifecycleObserver by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApplicationLifecycleObserver()
        }

        private var isInBackground: Boolean = false
        /**
         * True until the first ON_STOP increments stopTimes, so the first ON_START after creation
         * skips the hot-start branch entirely.
         */
        @JvmStatic
        val isColdLaunch: Boolean
            get() = stopTimes == 0

        const val HOT_SPLASH_INTERVAL_TIME = 0L

        private var stopTimes: Int = 0

        fun isInBackground(): Boolean {
            return isInBackground
        }

        fun setInBackground(inBackground: Boolean) {
            ApplicationLifecycleObserver.isInBackground = inBackground
        }
    }

    var stopTime = 0L

    var canChangeIcon = true

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (isColdLaunch) {
                } else {
                    AdPreloader.getInstance().preload()
                    if (EnvChecker.isEnvOk()) {
                        // Compares the current time with the last ON_STOP time: a stop at 5000 and
                        // a start at 5001 give 1, which passes, so any later time qualifies.
                        if (TimeUtils.elapsedMillis() - stopTime > 0) {
                            val activity = ActivityTracker.getInstance().currentActivity
                            if (activity != null) {
                                // No hot splash over the launcher page or over screens that opt out of it
                                if (activity is BaseActivity && (activity.pageName.contains("launcher") || activity.shouldSkipSplash())) {
                                    return
                                }
                                // Failures from the dispatch are logged to Diagnostics rather than
                                // thrown out of the lifecycle callback.
                                try {
                                    HotSplashLauncher.instance.dispatch<View>(activity, null)
                                } catch (e: Exception) {
                                    Diagnostics.log(e)
                                }

                            }
                        }
                    }

                }
            }
            Lifecycle.Event.ON_STOP -> {
                stopTimes += 1
                // Read by the next ON_START and stays 0 until the first stop.
                stopTime = TimeUtils.elapsedMillis()
                AdEventTracker.trackEvent("process_stop")
                val loginEvent = GuestLoginEvent()
                ServiceRegistry.get(EventBus::class.java).post(GuestLoginEvent::class.java.name, loginEvent, 0L)
            }
            Lifecycle.Event.ON_PAUSE -> {
                isInBackground = true
            }
            Lifecycle.Event.ON_RESUME -> {
                isInBackground = false
            }
            else -> {
            }
        }
    }

}
