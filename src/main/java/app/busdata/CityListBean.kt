/*
 * Immutable record of one city entry: four strings and two integers.
 */
package app.busdata

data class CityListBean(
    val initial: String,
    val ecity: String,
    val city: String,
    val province: String,
    val sh: Int,
    val zx: Int
)
