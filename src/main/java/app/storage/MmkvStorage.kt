/*
 * Implements the app's preference store on a single MMKV instance. Each get decodes a typed value
 * with a fallback default, and each put encodes the value under its key. contains and clearCache
 * act on that same instance.
 */
package app.storage

import com.tencent.mmkv.MMKV
import settings.AppPreferences

/** [AppPreferences] kept in one MMKV instance. */
class MmkvStorage(private val mmkv: MMKV) : AppPreferences() {

    override fun getInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    /**
     * decodeString can return null, so the given default is returned in that case too.
     */
    override fun getString(key: String, defaultValue: String): String = mmkv.decodeString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun contains(key: String): Boolean = mmkv.containsKey(key)

    /**
     * clearAll removes every key in this MMKV instance.
     */
    override fun clearCache() {
        mmkv.clearAll()
    }
}
