/*
 * Stores one integer per call to take; reading it never refreshes it.
 */
package app.envcheck

import app.context.AdPlatformManager

/** The ad strategy as last taken by [preload.AdPreloader.getConfigSnapshot]; its version tells a changed strategy. */
object ConfigSnapshot {
    private var version = 0

    @JvmStatic
    fun getVersion(): Int = version

    internal fun take() {
        // The strategy's hash, or 0 when none is set.
        version = AdPlatformManager.getInstance().getConfig()?.hashCode() ?: 0
    }
}
