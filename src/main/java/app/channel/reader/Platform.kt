/*
 * A closed set of singleton tags, one per reader, used by getChannelFor.
 */
package app.channel.reader

sealed class Platform {
    object PlatformPrimary : Platform()
    object PlatformSecondary : Platform()
    object PlatformTertiary : Platform()
    object PlatformQuaternary : Platform()
}
