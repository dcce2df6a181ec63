/*
 * Tracks the front Activity through a weak reference, so the tracker itself keeps no Activity
 * alive. It also counts created Activities minus destroyed ones.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Knows the Activity in front and how many Activities are alive; registered by AppStartup. */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = current?.get()

    var count = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        count++
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The tracker forgets the current Activity only when that Activity is the one destroyed.
        // Example: A created gives count 1; B created gives count 2 and current B; B destroyed
        // leaves count 1 and current null until A starts or resumes.
        count--
        if (current?.get() === activity) current = null
    }

    companion object {
        /**
         * The single shared instance that getInstance hands out.
         */
        private val tracker = ActivityTracker()

        @JvmStatic
        fun getInstance() = tracker
    }
}
