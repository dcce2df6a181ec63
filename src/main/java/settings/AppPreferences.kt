/*
 * Declares typed reads and writes by string key, plus a process-wide slot that holds the
 * implementation; install has to run before the first getInstance.
 */
package settings

/**
 * The app's key-value store. Startup installs the store that backs it (an [app.storage.MmkvStorage]);
 * callers then reach it through [getInstance].
 */
abstract class AppPreferences {

    abstract fun getInt(key: String, defaultValue: Int): Int
    abstract fun putInt(key: String, value: Int)
    abstract fun getLong(key: String, defaultValue: Long): Long
    abstract fun putLong(key: String, value: Long)
    abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean
    abstract fun putBoolean(key: String, value: Boolean)
    abstract fun getString(key: String, defaultValue: String): String
    abstract fun putString(key: String, value: String)
    abstract fun contains(key: String): Boolean

    /** Removes every stored value. */
    abstract fun clearCache()

    companion object {
        // Reading before install throws UninitializedPropertyAccessException; a second install
        // replaces the store for later getInstance calls, while earlier callers keep the reference
        // they already got.
        private lateinit var installed: AppPreferences

        @JvmStatic
        fun install(store: AppPreferences) {
            installed = store
        }

        @JvmStatic
        fun getInstance(): AppPreferences = installed
    }
}
