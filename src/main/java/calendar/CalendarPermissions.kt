/*
 * Answers whether the app holds the calendar write permission, and records the user's consent in
 * app preferences, through one lazily created instance.
 */
package calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import settings.AppPreferences

/** Whether the app may use the calendar: the system permission, and the user's consent kept in the app's storage. */
class CalendarPermissions private constructor() {

    /**
     * Asks only about WRITE_CALENDAR; the read permission is not checked here.
     */
    fun hasPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    fun setGranted(context: Context, granted: Boolean) {
        // The choice is written under a fixed key, and a later call overwrites it.
        AppPreferences.getInstance().putBoolean(KEY_GRANTED, granted)
    }

    companion object {
        private const val KEY_GRANTED = "calendar_granted"

        /**
         * by lazy synchronizes by default, so every caller in the process gets the same instance,
         * created on first use.
         */
        @JvmStatic
        val instance: CalendarPermissions by lazy { CalendarPermissions() }
    }
}
