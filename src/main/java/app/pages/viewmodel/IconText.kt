/*
 * Holds an icon resource id and a text resource id as one value-compared pair.
 */
package app.pages.viewmodel

data class IconText(
    val iconRes: Int,
    val textRes: Int
)
