package app.navsearch

import android.content.Context
import android.os.Bundle
import android.view.View
import com.b.w.mobile.ui.map.core.MapMarkerStyle

/**
 * Interface for swapping in alternative map implementations.
 */
interface MapDelegate {
    /** Returns the view that displays the map. */
    val view: View
    /** Notifies the map of the activity lifecycle. */
    fun onCreate(savedInstanceState: Bundle?)
    /** Notifies the map of the activity lifecycle. */
    fun onStart()
    /** Notifies the map of the activity lifecycle. */
    fun onResume()
    /** Notifies the map of the activity lifecycle. */
    fun onPause()
    /** Notifies the map of the activity lifecycle. */
    fun onStop()
    /** Notifies the map of the activity lifecycle. */
    fun onSaveInstanceState(savedInstanceState: Bundle?)
    /** Notifies the map of the activity lifecycle. */
    fun onDestroy()
    /** Centers the map camera on [locationInfo]. */
    fun centerOn(locationInfo: LocationInfo)
    /** Moves the map camera to [locationInfo] at the given [zoomLevel]. */
    fun moveCamera(locationInfo: LocationInfo, zoomLevel: Float)
    /** Zooms to the given [zoomLevel] without changing the center. */
    fun zoomTo(zoomLevel: Float)
    /** Switches the map to the given [mapType]. */
    fun setMapType(mapType: MapMarkerStyle)
    fun getMapTypeName(mapType: MapMarkerStyle): String
    val zoomLevel: Float
    val mapType: Int
    fun isReady(): Boolean
    /** Returns a human-readable name for the underlying map provider. */
    val providerName: String
    /** Returns the map SDK version string. */
    val versionName: String
    /** Initializes the map with the given [context]. */
    fun init(context: Context)
}
