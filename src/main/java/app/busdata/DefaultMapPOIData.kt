/*
 * Immutable record holding a nullable list of nullable POIData plus three integers.
 */
package app.busdata

data class DefaultMapPOIData(
    val list: List<POIData?>?,
    val total: Int,
    val page: Int,
    val size: Int
)
