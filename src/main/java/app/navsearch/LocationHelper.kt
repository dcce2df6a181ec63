/*
 * Reads and clears a boolean preference, checks location providers through the system
 * LocationManager, opens screens by intent, and formats distances and durations for display. Every
 * key, service name, action, format and unit suffix comes from Messages.decode, and the only
 * shared state is the AppPreferences singleton.
 */
package app.navsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import app.strings.StringLookup as Messages
import settings.AppPreferences
import kotlin.math.roundToInt

object LocationHelper {

    /**
     * Defaults to true when the key was never written, so it reads enabled until clearConfigFlag
     * or resetConfigFlag stores false.
     */
    fun isConfigEnabled(): Boolean {
        return AppPreferences.getInstance().getBoolean(Messages.decode("", ""), true)
    }

    fun isConfigEnabledFlag(): Boolean {
        return AppPreferences.getInstance().getBoolean(Messages.decode("", ""), true)
    }

    fun isPrimaryProviderEnabled(context: Context): Boolean {
        // The cast throws if the lookup returns null or another type.
        val lm = context.getSystemService(Messages.decode("", "")) as LocationManager
        return lm.isProviderEnabled(Messages.decode("", ""))
    }

    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Messages.decode("", "")) as LocationManager
        return lm.isProviderEnabled(Messages.decode("", ""))
    }

    fun checkPrimaryProviderEnabled(context: Context): Boolean {
        return isPrimaryProviderEnabled(context)
    }

    /**
     * The data URI pairs a decoded scheme with this app's package name, and any exception from
     * startActivity is swallowed, so the caller gets no signal.
     */
    fun openPackageScreen(activity: Activity) {
        try {
            val intent = Intent(Messages.decode("", ""))
            val uri = Uri.fromParts(Messages.decode("", ""), activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } catch (_: Exception) {}
    }

    fun openActionScreen(activity: Activity) {
        try {
            activity.startActivity(Intent(Messages.decode("", "")))
        } catch (_: Exception) {}
    }

    fun clearConfigFlag() {
        AppPreferences.getInstance().putBoolean(Messages.decode("", ""), false)
    }

    fun resetConfigFlag() {
        AppPreferences.getInstance().putBoolean(Messages.decode("", ""), false)
    }

    fun formatDistance(metre: Float): String {
        // At 1500f the decoded format gets 1.5, while 1000f or less prints the raw float, so 250f
        // gives "250.0".
        return if (metre > 1000) {
            String.format(Messages.decode("", ""), metre / 1000f)
        } else {
            "$metre"
        }
    }

    fun formatDuration(seconds: Long): String {
        return when {
            seconds < 60 -> Messages.decode("", "")
            // Minutes round half up, so 89 s gives 1 and 90 s gives 2.
            seconds < 3600 -> "${(seconds / 60.0).roundToInt()}${Messages.decode("", "")}"
            else -> {
                val h = seconds / 3600
                val m = ((seconds % 3600) / 60.0).roundToInt()
                // At 7170 s, h is 1 and 3570 s rounds to 60 minutes, so the output carries to 2
                // hours, and zero minutes drops the minute part.
                if (m == 60) {
                    "${h + 1}${Messages.decode("", "")}"
                } else {
                    "$h${Messages.decode("", "")}${if (m > 0) "$m${Messages.decode("", "")}" else ""}"
                }
            }
        }
    }
}
