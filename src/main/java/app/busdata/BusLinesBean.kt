/*
 * Immutable bus line record; all five string fields are required, with no defaults.
 */
package app.busdata

data class BusLinesBean
    (
    val id: String,
    val location: String,
    val name: String,
    val startStop:String,
    val endStop:String
)
