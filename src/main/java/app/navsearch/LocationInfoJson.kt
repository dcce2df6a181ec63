/*
 * Converts LocationInfo to and from JSON, and builds a fixed fallback LocationInfo. Field keys
 * come from StringLookup.lookup, so a parsed object matches a serialized one only when each field
 * uses the same lookup result on both sides.
 */
package app.navsearch

import app.strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses a JSON string into a [LocationInfo], or null if JSON is malformed.
 */
fun parseLocationInfo(json: String?): LocationInfo? {
    return try {
        // A null input is turned into a string here, and any text JSONObject rejects lands in the
        // catch below, so callers get null instead of an exception.
        val obj = JSONObject(json ?: "")
        // The opt getters don't throw on absent keys: missing strings become empty, doubles NaN
        // and ints 0.
        LocationInfo(
            name = obj.optString(StringLookup.lookup("", "")),
            address = obj.optString(StringLookup.lookup("", "")),
            city = obj.optString(StringLookup.lookup("", "")),
            latitude = obj.optDouble(StringLookup.lookup("", "")),
            longitude = obj.optDouble(StringLookup.lookup("", "")),
            errorCode = obj.optInt(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * Serializes a [LocationInfo] to a [JSONObject].
 */
@Throws(JSONException::class)
fun LocationInfo.toJson(): JSONObject {
    val obj = JSONObject()
    // putOpt skips null values, so a null name, address, city or errorCode leaves its key out
    // entirely.
    obj.putOpt(StringLookup.lookup("", ""), name)
    obj.putOpt(StringLookup.lookup("", ""), address)
    obj.putOpt(StringLookup.lookup("", ""), city)
    obj.putOpt(StringLookup.lookup("", ""), latitude)
    obj.putOpt(StringLookup.lookup("", ""), longitude)
    obj.putOpt(StringLookup.lookup("", ""), errorCode)
    return obj
}

/**
 * Creates a default [LocationInfo] at fixed coordinates.
 */
fun createDefaultLocation(): LocationInfo {
    return LocationInfo(
        name = StringLookup.lookup("", ""),
        address = StringLookup.lookup("", ""),
        city = StringLookup.lookup("", ""),
        latitude = 39.909187,
        longitude = 116.397455,
        errorCode = 0
    )
}
