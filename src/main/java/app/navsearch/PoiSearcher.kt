package app.navsearch

/**
 * Abstraction over a map-provider POI search engine.
 */
interface PoiSearcher {

    /**
     * Searches for POIs near [currentLocation] matching [keyword].
     *
     * @param currentLocation   The centre of the search area.
     * @param keyword           Free-text search term.
     * @param page              Result page number.
     * @param radius            Search radius.
     * @param poiResultListener Callback to receive the result list.
     */
    fun searchPoiNearby(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiSearchListener
    )

    /**
     * Searches for POIs matching [keyword].
     *
     * @param currentLocation   The current location.
     * @param keyword           Free-text search term.
     * @param page              Result page number.
     * @param poiResultListener Callback to receive the result list.
     */
    fun searchPoi(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        poiResultListener: PoiSearchListener
    )
}
