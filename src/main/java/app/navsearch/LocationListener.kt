package app.navsearch

/**
 * Callback for receiving a location update.
 */
interface LocationListener {
    fun onLocationResult(locationInfo: LocationInfo?)
}
