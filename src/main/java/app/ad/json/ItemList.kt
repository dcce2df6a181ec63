/*
 * Holds a read-only list of CityName items as one data value.
 */
package app.ad.json

data class ItemList(val items: List<CityName>)
