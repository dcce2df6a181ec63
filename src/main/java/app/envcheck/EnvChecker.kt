package app.envcheck

import app.context.AdPlatformManager

/** The environment gate: ads run only where an ad strategy is set. */
object EnvChecker {
    @JvmStatic
    fun isEnvOk(): Boolean = AdPlatformManager.getInstance().getConfig() != null
}
