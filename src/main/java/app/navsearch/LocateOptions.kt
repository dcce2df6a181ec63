package app.navsearch

/**
 * Options controlling how the location request should be performed.
 */
data class LocateOptions(
    val openGnss: Boolean,
    val once: Boolean,
    val needAddress: Boolean,
    val needCache: Boolean,
    val interval: Int
)
