/*
 * Location contract: start takes an activity, options and a listener; stop ends tracking;
 * distanceMeters measures two coordinates.
 */
package app.navsearch

import androidx.fragment.app.FragmentActivity

interface LocationService {

    fun start(activity: FragmentActivity, locateOption: LocateOptions, locationListener: LocationListener)

    fun stop()

    fun distanceMeters(latitude0: Double, longitude0: Double, latitude1: Double, longitude1: Double): Double
}
