package app.navsearch

/**
 * Represents a geographic location with optional name, address and city.
 */
data class LocationInfo(
    val name: String?,
    val address: String?,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val errorCode: Int?
)
