/*
 * Callback interface through which a route computation delivers each RouteResult to its caller.
 */
package app.navsearch

interface RouteListener {
    fun onRouteResult(routeResult: RouteResult)
}
