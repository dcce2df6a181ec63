/*
 * Gets the channel from TurboHelper, passing the application context stored in ChannelManager.
 */
package app.channel.reader

import com.kwai.monitor.payload.TurboHelper

class TurboChannelReader : ChannelReader {

    override val platform: Platform get() = Platform.PlatformSecondary

    override fun get(): String? {
        return TurboHelper.getChannel(ChannelManager.appContext)
    }
}
