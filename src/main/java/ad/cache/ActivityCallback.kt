/*
 * A callback base with a no-op default, so a subclass overrides only what it needs.
 */
package ad.cache

import android.app.Activity

/** Told by [ActivityTracker] when an Activity is created while a full-screen ad shows. */
abstract class ActivityCallback {
    open fun onCreated(activity: Activity) = Unit
}
