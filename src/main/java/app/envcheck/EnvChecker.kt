/*
 * Both members pass straight through: the gate reads AdPlatformManager's strategy, and events go
 * to AdEventTracker.
 */
package app.envcheck

import ads.tracking.AdEventTracker
import app.context.AdPlatformManager

/** The environment gate: ads run only where an ad strategy is set. */
object EnvChecker {
    /**
     * Checked anew on every call; nothing is cached.
     */
    @JvmStatic
    fun isEnvOk(): Boolean = AdPlatformManager.getInstance().getConfig() != null

    /** Tracks a step of the environment check. */
    @JvmStatic
    fun recordEvent(event: String) = AdEventTracker.trackEvent(event)
}
