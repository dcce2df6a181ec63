/*
 * Map SDK facade covering setup, privacy consent, map creation and access to location, POI, route
 * search and planning services.
 */
package app.navsearch

import android.app.Activity
import android.content.Context

interface MapSdk {

    /**
     * SDK 初始化
     */
    fun init(context: Context, appKey: String)

    /**
     * SDK 隐私协议同意
     */
    fun setAgreePrivacy(context: Context, isEnable: Boolean)

    /**
     * Type is an unconstrained String, so each implementation defines the values it accepts.
     */
    fun createMap(
        activity: Activity,
        mapOption: MapOption,
        type: String
    ): MapDelegate

    val locationService: LocationService

    val poiSearcher: PoiSearcher

    val routeSearcher: RouteSearcher

    val planner: RoutePlanner

    val summary: LocationInfo

    fun updateLocation(location: LocationInfo)
}
