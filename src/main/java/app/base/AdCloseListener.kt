/*
 * A single callback that a dialog calls after its ad closes.
 */
package app.base

/** Told when the ad that a dialog showed has been closed. */
interface AdCloseListener {
    fun onClosed()
}
