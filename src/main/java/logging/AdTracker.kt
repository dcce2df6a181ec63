/*
 * Writes one debug line under the tag joined to the key. The line concatenates the event, the
 * label, the activity's class name, the container's class name and the container's current child
 * count with no separators.
 */
package logging

import android.app.Activity
import android.view.ViewGroup

/** Logs where an ad is about to show: the screen and the container it is drawn into. */
object AdTracker {
    @JvmStatic
    fun track(tag: String, key: String, activity: Activity, event: String, label: String, container: ViewGroup) {
        AdLogger.withTag(tag + key).log(
            event + label + activity.javaClass.simpleName + container.javaClass.simpleName + container.childCount
        )
    }
}
