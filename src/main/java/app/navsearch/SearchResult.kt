package app.navsearch

/** One answer of the POI search: its code (200 when it succeeded), message and page of places. */
data class SearchResult(val code: Int, val message: String, val page: Page<PoiInfo?>?)
