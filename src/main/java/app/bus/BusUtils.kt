/*
 * Stores the current city code in AppPreferences and computes distances with the haversine
 * formula.
 */
package app.bus

import settings.AppPreferences
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The bus screens' current city (its code, as the bus API takes it) and distances. */
object BusUtils {
    private const val CURRENT_CITY_KEY = "bus_current_city"

    fun setCurrentCity(city: String) {
        AppPreferences.getInstance().putString(CURRENT_CITY_KEY, city)
    }

    /**
     * Returns an empty string until setCurrentCity has stored a value.
     */
    fun getCurrentCity(): String = AppPreferences.getInstance().getString(CURRENT_CITY_KEY, "")

    /** The great-circle distance in kilometres between two points given in degrees. */
    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // 6371 is the mean Earth radius in km. For example, (0,0) to (0,1) gives a ≈ 7.615e-5 and
        // about 111.19 km.
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
