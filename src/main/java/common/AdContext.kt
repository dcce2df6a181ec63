/*
 * Singleton whose only property reads the tracker's current Activity on every access; it holds
 * nothing itself.
 */
package common

import android.app.Activity
import app.core.ActivityTracker

/** What an ad is shown with: the Activity in front (set by the tracker that startup registers). */
class AdContext private constructor() {

    val currentActivity: Activity?
        get() = ActivityTracker.getInstance().currentActivity

    companion object {
        private val instance = AdContext()

        fun getInstance(): AdContext = instance
    }
}
