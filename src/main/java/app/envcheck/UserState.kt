/*
 * Backs both values with AppPreferences; getUserId returns the id only after load has run.
 */
package app.envcheck

import settings.AppPreferences
import java.util.UUID

/** This install's user: an id made once and kept in the app's storage, and its crash-report consent. */
object UserState {
    private const val KEY_USER_ID = "user_id"
    private const val KEY_CRASH_REPORT = "crash_report_allowed"
    private var userId = ""

    @JvmStatic
    fun getUserId(): String = userId

    /**
     * Defaults to false when no consent was ever stored.
     */
    @JvmStatic
    fun isCrashReportAllowed(): Boolean = AppPreferences.getInstance().getBoolean(KEY_CRASH_REPORT, false)

    internal fun load() {
        val store = AppPreferences.getInstance()
        // A stored id is reused; otherwise a new UUID is made and saved once, so later loads
        // return that same id.
        userId = store.getString(KEY_USER_ID, "").ifEmpty { UUID.randomUUID().toString().also { store.putString(KEY_USER_ID, it) } }
    }
}
