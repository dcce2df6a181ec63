/*
 * Holds a subway's name and icon as mutable strings, with value-based equality.
 */
package app.ad.json

data class Subway(
    var subwayName: String,
    var subwayIcon: String
)
