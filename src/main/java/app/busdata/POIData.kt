/*
 * Holds one point of interest with id, name, coordinates, address lines, paired code-and-name
 * fields and phone numbers, and every field is nullable.
 */
package app.busdata

data class POIData(
    val id: String?,
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    val address: List<String>?,
    val pCode: String?,
    val pName: String?,
    val cityCode: String?,
    val cityName: String?,
    val adCode: String?,
    val adName: String?,
    val tel: List<String>?
)
