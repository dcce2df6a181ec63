/*
 * Finds the app's distribution channel by asking a fixed list of readers in turn, falling back to
 * a default. init must run first so the readers can reach appContext; until then they receive a
 * null context.
 */
package app.channel.reader

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {

    /**
     * The order sets priority: getChannel returns the first non-empty answer.
     */
    private val readers: Array<ChannelReader> by lazy {
        arrayOf(
            PrimaryChannelReader(),
            TurboChannelReader(),
            VasDollyChannelReader(),
            ProviderChannelReader(),
        )
    }

    private var defaultChannel: String = ""
    private var initialized = false

    fun init(context: Context, defaultChannel: String) {
        // Later calls are ignored, so the first context and default win, though setAppContext can
        // still replace the context.
        if (initialized) return
        initialized = true
        this.defaultChannel = defaultChannel
        // Store application context for channel readers
        appContext = context
    }

    var appContext: Context? = null
        private set

    fun getChannel(): String {
        for (reader in readers) {
            val channel = reader.get()
            if (!channel.isNullOrEmpty()) {
                return channel
            }
        }
        return defaultChannel
    }

    fun getChannelFor(platform: Platform): String {
        val reader = readers.firstOrNull { it.platform == platform }
        // Unlike getChannel, an empty string from the reader is returned as is; only null falls
        // back to the default.
        return reader?.get() ?: defaultChannel
    }

    fun setAppContext(context: Context?) {
        appContext = context
    }
}
