/*
 * Holds one history entry, matched to hot cities by name alone.
 */
package app.ad.json

data class CityName(var cityName: String)
