/*
 * Wraps a nullable list of possibly null tracks for JSON conversion.
 */
package app.music

data class MusicList(
    val ylist: List<MusicItem?>?
)
