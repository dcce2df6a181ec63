/*
 * Reads a LocationInfo from JSON and writes it back using the same key names. The bus list always
 * starts empty on reading and is left out on writing.
 */
@file:JvmName("LocationJson")

package app.busdata

import org.json.JSONException
import org.json.JSONObject

/**
 * Missing numbers fall back to optDouble's NaN and optInt's 0.
 */
fun parse(json: String?): LocationInfo? = try {
    val obj = JSONObject(json.orEmpty())
    LocationInfo(
        name = obj.optString("name"),
        address = obj.optString("address"),
        city = obj.optString("city"),
        latitude = obj.optDouble("latitude"),
        longitude = obj.optDouble("longitude"),
        errorCode = obj.optInt("error_code"),
        busNum = mutableListOf()
    )
} catch (e: JSONException) {
    null
}

// The bus number list is not written out.
fun LocationInfo.toJson(): JSONObject = JSONObject().apply {
    // putOpt skips null values, so a null field leaves its key out.
    putOpt("name", name)
    putOpt("address", address)
    putOpt("city", city)
    putOpt("latitude", latitude)
    putOpt("longitude", longitude)
    putOpt("error_code", errorCode)
}

/**
 * Returns a fixed location with errorCode 0 and an empty bus list.
 */
fun sample(): LocationInfo = LocationInfo(
    name = "天安门",
    address = "北京市东城区长安街北侧",
    city = "北京",
    latitude = 39.909187,
    longitude = 116.397455,
    errorCode = 0,
    busNum = mutableListOf()
)
