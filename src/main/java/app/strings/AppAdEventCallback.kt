/*
 * Forwards each ad slot event name, unchanged, to AdEventTracker.
 */
package app.strings

import ads.tracking.AdEventTracker
import app.ads.AdEventListener

/** Hands each ad slot event to the app's event tracking. */
class AppAdEventCallback : AdEventListener {
    override fun onEvent(event: String) {
        AdEventTracker.trackEvent(event)
    }
}
