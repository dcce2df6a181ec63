/*
 * Removes an ad container's child views; hideContainer also sets the container GONE, so it stops
 * taking layout space.
 */
package util

import android.view.ViewGroup

/** What a screen does with an ad's container. */
object AdActions {

    /** Empties [container] for the next ad. */
    fun clearContainer(container: ViewGroup) {
        container.removeAllViews()
    }

    /** Empties and hides [container]. */
    fun hideContainer(container: ViewGroup) {
        container.removeAllViews()
        container.hide()
    }
}
