/*
 * Holds one nearby-stations response, with count kept as text and a stop list that may be null.
 */
package app.busdata

data class NearbyBusStationBean(
    val status: String,
    val info: String,
    val infoCode: String,
    var count: String,
    val busStops: List<BusStopsBean>?
) {

    override fun toString(): String =
        "NearbyBusStationBean(status=$status, info=$info, infoCode=$infoCode, count=$count, busStops=$busStops)"
}
