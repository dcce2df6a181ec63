/*
 * Station record whose fields all default, so a no-argument instance has empty text, zero
 * coordinates and no lines.
 */
package app.busdata

data class BusStationBean(
    val scode: String = "",
    val sname: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val distance: Double = 0.0,
    val bus_line_list: List<BusLineBean> = emptyList()
)
