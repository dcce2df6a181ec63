/*
 * Closed set of three travel modes, each named through a string lookup.
 */
package app.navsearch

import app.strings.StringLookup.lookup

sealed class Mode(
    val name: String,

    ) {
    object Driving: Mode(lookup("", ""))
    object Cycling: Mode(lookup("", ""))
    object Walking: Mode(lookup("", ""))
}
