package app.navsearch

import android.content.Context

/**
 * Abstraction over a map-provider route search engine.
 */
interface RouteSearcher {

    /** Initializes the route searcher. */
    fun init(context: Context)

    fun prepare(context: Context)

    fun destroy(context: Context)

    /**
     * Searches for a route from [from] to [to].
     *
     * @param context             Activity context.
     * @param from                Departure location.
     * @param to                  Destination location.
     * @param driveMode           Driving mode used for the search.
     * @param routeResultListener Callback to receive the result list.
     */
    fun searchRoute(
        context: Context,
        from: LocationInfo,
        to: LocationInfo,
        driveMode: Mode,
        routeResultListener: RouteListener
    )
}
