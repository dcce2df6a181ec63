/*
 * Answers the bus screens' location questions from system services: whether any provider is on,
 * and whether fine location is granted. It can also send the user to the location settings or show
 * a toast naming the missing permission. The no-argument check and the settings request use the
 * application context from AppContextHolder, so they need no screen at hand.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.widget.Toast
import app.appcontext.AppContextHolder

/** The location checks of the bus screens: providers on, permission granted, and the hints. */
object LocationChecks {

    /** True when a location provider (GPS or network) is on. */
    fun checkLocationEnabled(context: Context): Boolean {
        // The system service is looked up on each call, so the answer reflects the provider
        // switches at that moment.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Runs the same provider check against the application context, for callers that have no
     * context of their own.
     */
    fun isLocationEnabled(): Boolean = checkLocationEnabled(AppContextHolder.getInstance().appContext)

    /** Opens the system's location settings. */
    fun requestLocationSetting() {
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getInstance().appContext.startActivity(intent)
    }

    /**
     * Only fine location counts here; a grant of coarse location alone reads as not granted.
     */
    fun isLocationGranted(activity: Activity): Boolean =
        activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Tells the user that the [permission] permission is off. */
    fun showLocationHint(context: Context, permission: String) {
        // The permission name is inserted into a fixed message, which is shown as a long toast.
        Toast.makeText(context, "请在设置中开启${permission}权限", Toast.LENGTH_LONG).show()
    }
}
