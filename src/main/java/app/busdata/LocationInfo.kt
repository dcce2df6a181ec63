/*
 * Holds one resolved place with its coordinates, an error code and the bus lines serving it.
 */
package app.busdata

import java.math.BigDecimal

data class LocationInfo(
    val name: String?,
    val address: String?,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val errorCode: Int?,
    var busNum: List<LineInStationBean>
) {
    /**
     * BigDecimal(Double) prints the exact binary value of each coordinate in plain digits.
     */
    override fun toString() = "locationName:$name, address: $address, city:$city, latitude:${BigDecimal(latitude)}, longitude:${BigDecimal(longitude)} busNum:$busNum"
}
