/*
 * Reads a channel embedded in the installed APK file through the VasDolly reader.
 */
package app.channel.reader

import com.tencent.vasdolly.reader.ChannelReader as VasDollyReader

import java.io.File

class VasDollyChannelReader : ChannelReader {

    override val platform: Platform get() = Platform.PlatformTertiary

    override fun get(): String? {
        val apkFile: File? = ChannelManager.appContext?.applicationInfo?.sourceDir?.let { File(it) }

        // Try V2 first
        var channel: String? = VasDollyReader.getChannelByV2(apkFile)

        // V1 fallback
        if (channel == null) {
            // Runs only when the V2 lookup returns null; apkFile itself is null while no context
            // is set.
            channel = VasDollyReader.getChannelByV1(apkFile)
        }

        return channel
    }
}
