/*
 * Response wrapper with mutable status code, message and station list, defaulting to empty.
 */
package app.busdata

data class BusStationResponse(
    var code: Int = 0,
    var msg: String = "",
    var data: List<BusStationBean> = emptyList()
)
