/*
 * Immutable route summary holding strategy name, time, distance, traffic-light count and tolls.
 */
package app.navsearch

data class RouteResult(val strategyName: String, val takeTime: Long, val distance: Float, val trafficLights : Int,
                       val tolls: Float)
