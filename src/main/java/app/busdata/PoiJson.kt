/*
 * Converts point-of-interest data between JSON text and objects, in both directions. Parsing runs
 * from parsePoiResponse to parsePoiPage to parsePoi, with each level turning its nested object
 * back into a string before parsing it again. Any JSONException along the way makes that level
 * return null instead of throwing. The writers use the same keys, so output from responseToJson
 * can be read back by parsePoiResponse, and poiToLocationInfo maps a single POI into a
 * LocationInfo.
 */
package app.busdata

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parsePoi(json: String?): POIData? {
    return try {
        // A null json becomes an empty string, which JSONObject rejects, so null input returns
        // null.
        val jsonObj = JSONObject(json ?: "")

        val id = jsonObj.optString("id")
        val name = jsonObj.optString("name")
        // Missing or non-numeric lat/lon give NaN, not null.
        val lat = jsonObj.optDouble("lat")
        val lon = jsonObj.optDouble("lon")
        // Each element is read with optString, so numbers come back as their text; a missing array
        // leaves address null rather than an empty list.
        val address = jsonObj.optJSONArray("address")?.let { arr ->
            (0 until arr.length()).map { i ->
                arr.optString(i)
            }
        }
        val pcode = jsonObj.optString("pcode")
        val pname = jsonObj.optString("pname")
        val cityCode = jsonObj.optString("city_code")
        val cityName = jsonObj.optString("city_name")
        val adCode = jsonObj.optString("ad_code")
        val adName = jsonObj.optString("ad_name")
        val tel = jsonObj.optJSONArray("tel")?.let { arr ->
            (0 until arr.length()).map { i ->
                arr.optString(i)
            }
        }

        POIData(
            id, name, lat, lon, address,
            pcode, pname, cityCode, cityName, adCode, adName, tel
        )
    } catch (e: JSONException) {
        // 解析失敗時返回 null
        null
    }
}

fun parsePoiPage(json: String?): DefaultMapPOIData? {
    return try {
        val jsonObj = JSONObject(json ?: "")
        // An element that is not an object gives null from optJSONObject, and its toString() is
        // the text "null", which parsePoi rejects, so that slot holds null instead of being
        // dropped.
        val list = jsonObj.optJSONArray("list")?.let {  arr ->
            (0 until arr.length()).map { i ->
                parsePoi(arr.optJSONObject(i).toString())
            }
        }

        // Missing counts default to 0.
        val total = jsonObj.optInt("total")
        val pageNum = jsonObj.optInt("page_num")
        val pageSize = jsonObj.optInt("page_size")
        DefaultMapPOIData(list, total, pageNum, pageSize)
    } catch (e: JSONException) {
        // 解析失敗時返回 null
        null
    }
}

fun parsePoiResponse(json: String?): DefaultMapPOIResponse? {
    return try {
        val jsonObj = JSONObject(json ?: "")
        // A missing or non-numeric code gives 0, not null.
        val statusCode = jsonObj.optInt("code")
        val msg = jsonObj.optString("msg")
        // A missing or non-object "data" passes null down, so the page becomes null.
        val page = parsePoiPage(jsonObj.optJSONObject("data")?.toString())

        DefaultMapPOIResponse(
            statusCode ,
            msg,
            page
        )
    } catch (e: JSONException) {
        // 解析失敗時返回 null
        null
    }
}

fun  DefaultMapPOIData.pageToJson (): JSONObject {
    return JSONObject().apply {
        val poiArray = JSONArray()

        // Null entries stay as null slots; a null list still writes an empty array.
        list?.forEach { poi ->
            poiArray.put(poi?.poiToJson())
        }

        // The keys match the ones parsePoiPage reads, with page and size stored under page_num and
        // page_size.
        put("list", poiArray)
        put("total", total)
        put("page_num", page)
        put("page_size", size)
    }
}

fun DefaultMapPOIResponse.responseToJson (): JSONObject {
    return JSONObject().apply {
        // JSONObject.put with a null value drops the key, so null fields are left out.
        put("code", code)
        put("msg", msg)

        put("data", data?.pageToJson())
    }
}

fun  POIData.poiToJson (): JSONObject {
    return JSONObject().apply {
        put("id", id)
        put("name", name)
        put("lat", lat)
        put("lon", lon)
        put("address", JSONArray().apply {
            address?.forEach {
                put(it)
            }
        })
        put("pcode", pCode)
        put("pname", pName)
        put("city_code", cityCode)
        put("city_name", cityName)
        put("ad_code", adCode)
        put("ad_name", adName)
        put("tel", JSONArray().apply {
            tel?.forEach {
                put(it)
            }
        })
    }
}

/**
 * Example: address ["a","b"] joins to "a,b", and a null name or address becomes "". The elvis only
 * replaces null, so a NaN lat or lon from parsePoi passes through unchanged. The last two
 * arguments are fixed to 0 and an empty list.
 */
fun POIData.poiToLocationInfo(): LocationInfo {
    return LocationInfo(
        name = name ?: "",
        address = address?.joinToString(",") ?: "",
        city = cityName,
        latitude = lat ?: 0.0,
        longitude = lon ?: 0.0,
        0,
        ArrayList<LineInStationBean>()
    )
}
