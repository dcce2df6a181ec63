/*
 * Looks up the newest last-known fix from any enabled provider and names it with the geocoder,
 * answering once through the callback on the calling thread.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import app.appcontext.AppContextHolder
import app.busdata.LocationInfo
import app.util.LocationChecks

/** Finds where the device is, through Android's location service and geocoder. */
object LocationHelper {

    /** The geocoder that names the located place. */
    val geocoder: Geocoder by lazy { Geocoder(AppContextHolder.getInstance().appContext) }

    /**
     * Gives [callback] the last known location with its city as the address, or null when the
     * location permission is not granted or no provider knows a location.
     */
    @SuppressLint("MissingPermission")
    fun locate(callback: (LocationInfo?) -> Unit) {
        val context = AppContextHolder.getInstance().appContext
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either fine or coarse permission is enough to try.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val location = if (!granted) null else try {
            // Among enabled providers that have a fix, the one with the latest time wins; for
            // example, a network fix newer than a GPS fix is chosen.
            manager.getProviders(true).asSequence().mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (location == null) {
            callback(null)
            return
        }
        // Geocoder failures only lose the address: the callback still gets the coordinates, with
        // null names.
        val address = try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        // The second field uses the locality and falls back to the administrative area when the
        // locality is missing.
        callback(
            LocationInfo(
                address?.featureName, address?.locality ?: address?.adminArea, address?.locality,
                location.latitude, location.longitude, null, emptyList()
            )
        )
    }
}
