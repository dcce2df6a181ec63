/*
 * Reads the channel through channelutil's readChannel, using the application context stored in
 * ChannelManager.
 */
package app.channel.reader

import channelutil.readChannel

class PrimaryChannelReader : ChannelReader {

    override val platform: Platform get() = Platform.PlatformPrimary

    override fun get(): String? {
        return readChannel(ChannelManager.appContext)
    }
}
