/*
 * Finds the channel from an in-memory cache, then shared preferences, then a content provider
 * call, and saves a provider answer back to preferences. The preferences handle is built lazily
 * from ChannelManager.appContext, so if it is first touched before init it stays null for good.
 */
package app.channel.reader

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log

import app.strings.StringLookup

import org.json.JSONObject

class ProviderChannelReader : ChannelReader {

    override val platform: Platform get() = Platform.PlatformQuaternary
    private val prefsLazy = lazy {
        val ctx = ChannelManager.appContext ?: return@lazy null
        ctx.getSharedPreferences(StringLookup.lookup("", ""), Context.MODE_PRIVATE)
    }

    private val prefs get() = prefsLazy.value

    private var cachedChannel: String? = null

    override fun get(): String? {
        // Load from preferences if not cached yet
        if (cachedChannel == null) {
            cachedChannel = prefs?.getString(StringLookup.lookup("", ""), null)
        }

        // Reached only when neither the cache nor the preferences hold a value. Any failure is
        // logged and leaves the result null, so the provider is asked again on the next call.
        if (cachedChannel == null) {
            // Query the provider
            try {
                val bundle = Bundle().apply {
                    putString(StringLookup.lookup("", ""), ChannelManager.appContext?.packageName)
                }
                val uri = Uri.parse(StringLookup.lookup("", ""))
                val result: Bundle? = ChannelManager.appContext?.contentResolver
                    ?.call(uri, StringLookup.lookup("", ""), null, bundle)
                if (result != null) {
                    val jsonStr = result.getString(StringLookup.lookup("", ""))
                    Log.i(StringLookup.lookup("", ""), StringLookup.lookup("", "") + jsonStr)
                    if (jsonStr != null) {
                        val json = JSONObject(jsonStr)
                        val code = json.optInt(StringLookup.lookup("", ""))
                        // Both branches read a string field. optString yields an empty string
                        // rather than null when the key is absent, so any parsed reply fills the
                        // cache and stops later provider calls.
                        cachedChannel = if (code == 0) {
                            json.optString(StringLookup.lookup("", ""))
                        } else {
                            json.optString(StringLookup.lookup("", ""))
                        }
                        prefs?.edit()?.putString(StringLookup.lookup("", ""), cachedChannel)?.apply()
                    }
                }
            } catch (e: Exception) {
                Log.e(StringLookup.lookup("", ""), StringLookup.lookup("", "") + e)
            }
        }

        return cachedChannel
    }
}
