/*
 * Holds a nullable POI response; only data can be reassigned.
 */
package app.busdata

data class DefaultMapPOIResponse (
    val code: Int?,
    val msg: String?,
    var data: DefaultMapPOIData?
)
