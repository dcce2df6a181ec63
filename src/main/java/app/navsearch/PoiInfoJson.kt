/*
 * Converts POI search answers between JSON and the navsearch models, reading and writing every key
 * through StringLookup; the parse functions nest result, page and place, and the ToJson extensions
 * mirror that nesting outward.
 */
package app.navsearch

import app.strings.StringLookup.lookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Missing keys never throw here: strings read as empty, numbers as NaN and arrays as null; only
 * text that is not a JSON object, including null input, makes this return null.
 */
fun parsePoiInfo(json: String?): PoiInfo? {
    return try {
        JSONObject(json ?: "")
            .let { obj ->
                PoiInfo(
                    poiId = obj.optString(lookup("", "")),
                    name = obj.optString(lookup("", "")),
                    latitude = obj.optDouble(lookup("", "")),
                    longitude = obj.optDouble(lookup("", "")),
                    addressLines = obj.optJSONArray(lookup("", ""))?.let { array ->
                        (0 until array.length()).map { index -> array.optString(index) }
                    },
                    provinceCode = obj.optString(lookup("", "")),
                    provinceName = obj.optString(lookup("", "")),
                    cityCode = obj.optString(lookup("", "")),
                    cityName = obj.optString(lookup("", "")),
                    adCode = obj.optString(lookup("", "")),
                    adName = obj.optString(lookup("", "")),
                    telephones = obj.optJSONArray(lookup("", ""))?.let { array ->
                        (0 until array.length()).map { index -> array.optString(index) }
                    }
                )
            }
    } catch (e: JSONException) {
        null
    }
}

/**
 * Each entry is serialised and reparsed by parsePoiInfo, so an entry that is not an object becomes
 * a null item in place; an object followed by the number 5 gives a PoiInfo, then null.
 */
fun parsePage(json: String?): Page<PoiInfo?>? {
    return try {
        JSONObject(json ?: "")
            .let { obj ->
                Page(
                    items = obj.optJSONArray(lookup("", ""))?.let { array ->
                        (0 until array.length()).map { index ->
                            parsePoiInfo(array.optJSONObject(index).toString())
                        }
                    },
                    total = obj.optInt(lookup("", "")),
                    page = obj.optInt(lookup("", "")),
                    size = obj.optInt(lookup("", ""))
                )
            }
    } catch (e: JSONException) {
        null
    }
}

/**
 * A missing page object reaches parsePage as null, which then returns null, so the result still
 * parses with a null page; a missing code reads as 0.
 */
fun parseResult(json: String?): SearchResult? {
    return try {
        JSONObject(json ?: "")
            .let { obj ->
                SearchResult(
                    code = obj.optInt(lookup("", "")),
                    message = obj.optString(lookup("", "")),
                    page = parsePage(
                        obj.optJSONObject(lookup("", ""))?.toString()
                    )
                )
            }
    } catch (e: JSONException) {
        null
    }
}

/**
 * Null items are written as JSON null in their place, and a null item list gives an empty array.
 */
fun Page<PoiInfo?>.poiPageToJson(): JSONObject {
    val obj = JSONObject()
    val array = JSONArray()
    items?.forEach { poiInfo ->
        array.put(poiInfo?.let { it.poiInfoToJson() })
    }
    obj.put(lookup("", ""), array)
    obj.put(lookup("", ""), total)
    obj.put(lookup("", ""), page)
    obj.put(lookup("", ""), size)
    return obj
}

fun SearchResult.resultToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(lookup("", ""), code)
    obj.put(lookup("", ""), message)
    // org.json drops a key whose value is null, so a null page leaves the key out of the output.
    obj.put(lookup("", ""), page?.let { it.poiPageToJson() })
    return obj
}

fun PoiInfo.poiInfoToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(lookup("", ""), poiId)
    obj.put(lookup("", ""), name)
    obj.put(lookup("", ""), latitude)
    obj.put(lookup("", ""), longitude)
    val addressArray = JSONArray()
    addressLines?.forEach { addressArray.put(it) }
    obj.put(lookup("", ""), addressArray)
    obj.put(lookup("", ""), addressLines)
    obj.put(lookup("", ""), provinceCode)
    obj.put(lookup("", ""), provinceName)
    obj.put(lookup("", ""), cityCode)
    obj.put(lookup("", ""), cityName)
    obj.put(lookup("", ""), adCode)
    obj.put(lookup("", ""), adName)
    // A null telephone list is still written, as an empty array.
    val telArray = JSONArray()
    telephones?.forEach { telArray.put(it) }
    obj.put(lookup("", ""), telArray)
    return obj
}

/**
 * Address lines are joined with a separator from StringLookup; a missing name or address becomes
 * an empty string, and missing coordinates become 0.0.
 */
fun PoiInfo.toLocationInfo(): LocationInfo {
    return LocationInfo(
        name = name ?: "",
        address = addressLines?.joinToString(lookup("", "")) ?: "",
        city = cityName,
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        0
    )
}
