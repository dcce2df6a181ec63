/*
 * Holds the preload settings unchanged after construction; values are copied from the builder
 * once, so later builder changes do not reach an existing config.
 */
package app.preload

/** The settings that the ad strategy preload starts with. */
class PreloadConfig(builder: Builder) {
    val appKey: String = builder.appKey
    val appName: String = builder.appName
    val channel: String = builder.channel
    val debugMode: Boolean = builder.debugMode
    val limitedMode: Boolean = builder.limitedMode
    val extendedMode: Boolean = builder.extendedMode

    /**
     * Strings default to empty and flags to false; the three flags have no chained setters and are
     * set as properties.
     */
    class Builder {
        var appKey: String = ""
        var appName: String = ""
        var channel: String = ""
        var debugMode: Boolean = false
        var limitedMode: Boolean = false
        var extendedMode: Boolean = false

        fun appKey(appKey: String): Builder = apply { this.appKey = appKey }
        fun appName(appName: String): Builder = apply { this.appName = appName }
        fun channel(channel: String): Builder = apply { this.channel = channel }
    }
}
