/*
 * Gives the ad layer the Activity that ActivityTracker reports as current, which may be null.
 */
package app.strings

import android.app.Activity
import app.context.ActivityGetter
import app.core.ActivityTracker

/** Hands the ad layer the Activity in front, as the app's tracker sees it. */
class AppActivityGetter : ActivityGetter {
    override fun getCurrentActivity(): Activity? = ActivityTracker.getInstance().currentActivity
}
