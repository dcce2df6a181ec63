/*
 * Records a session_start process event with AdEventTracker each time start is called.
 */
package events

import ads.tracking.AdEventTracker

/** Marks the start of the app's tracked session. */
object Tracker {
    @JvmStatic
    fun start() {
        AdEventTracker.trackProcess("session_start")
    }
}
