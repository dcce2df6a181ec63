/*
 * One channel source keyed by Platform; a null or empty result means not found.
 */
package app.channel.reader

interface ChannelReader {
    val platform: Platform
    fun get(): String?
}
