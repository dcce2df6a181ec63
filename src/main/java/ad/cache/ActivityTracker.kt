/*
 * Records each Activity that is created while the tracker is registered as lifecycle callbacks.
 * Each tracker keeps the newest such Activity and its creation time. Every one also goes into a
 * process-wide weak list, which isAdActivityOpen prunes and checks. The callback hears of a
 * creation only after activity and startTime are set, so it can read both.
 */
package ad.cache

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registered while a full-screen ad shows: keeps the Activity the ad SDK opens and the time it
 * opened, and passes the creation on to [callback].
 */
class ActivityTracker(private val callback: ActivityCallback) : Application.ActivityLifecycleCallbacks {
    /**
     * Read from SystemClock.elapsedRealtime, so it can be compared only with other elapsedRealtime
     * values; it stays 0 until an Activity is created.
     */
    var startTime: Long = 0
        private set
    var activity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity
        // Weak references let the list outlive these Activities without keeping them in memory.
        adActivities.add(WeakReference(activity))
        startTime = SystemClock.elapsedRealtime()
        callback.onCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An identity check, so destroying an older Activity does not clear a newer one recorded
        // later.
        if (this.activity === activity) {
            this.activity = null
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        /**
         * Shared by every tracker instance and copy-on-write, so pruning can run while trackers
         * add entries.
         */
        private val adActivities = CopyOnWriteArrayList<WeakReference<Activity>>()

        /** Whether a screen opened while a full-screen ad showed is still open. */
        @JvmStatic
        fun isAdActivityOpen(): Boolean {
            // Drops entries whose Activity was collected, is finishing or is destroyed, so only
            // live screens count.
            adActivities.removeAll { it.get()?.let { a -> a.isFinishing || a.isDestroyed } ?: true }
            return adActivities.isNotEmpty()
        }
    }
}
