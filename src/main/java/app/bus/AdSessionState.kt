/*
 * Exposes one check and hands it entirely to the ad.cache ActivityTracker.
 */
package app.bus

import ad.cache.ActivityTracker

/** The session gate: no other ad is started while a full-screen ad's screen is open. */
object AdSessionState {
    @JvmStatic
    fun isActive(): Boolean = ActivityTracker.isAdActivityOpen()
}
