/*
 * Turns JSON text into bus beans at three nested levels: a nearby-station response holds stops,
 * and each stop holds lines. Each outer parser walks its array, turns every element back into text
 * and hands it to the parser one level down. A JSONException at any level makes that function
 * return null instead of throwing. Keys that are missing become empty strings through optString.
 */
@file:JvmName("BusJsonParser")

package app.busdata

import org.json.JSONException
import org.json.JSONObject

fun parseBusLines(json: String?): BusLinesBean? = try {
    // A null input becomes an empty string, which JSONObject rejects with a JSONException, so the
    // function returns null.
    val obj = JSONObject(json ?: "")
    BusLinesBean(
        id = obj.optString("id"),
        location = obj.optString("location"),
        name = obj.optString("name"),
        startStop = obj.optString("start_stop"),
        endStop = obj.optString("end_stop")
    )
} catch (e: JSONException) {
    null
}

fun parseBusStop(json: String?): BusStopsBean? = try {
    val obj = JSONObject(json.orEmpty())
    // If the "buslines" key is absent, buslines stays null rather than an empty list.
    val busLines = obj.optJSONArray("buslines")?.let { ja ->
        mutableListOf<BusLinesBean>().also { list ->
            for (i in 0 until ja.length()) {
                // An element whose parse returns null is left out of the list.
                parseBusLines(ja.optJSONObject(i).toString())?.let(list::add)
            }
        }
    }

    BusStopsBean(
        id = obj.optString("id"),
        name = obj.optString("name"),
        adcode = obj.optString("adcode"),
        citycode = obj.optString("citycode"),
        location = obj.optString("location"),
        buslines = busLines
    )
} catch (e: JSONException) {
    null
}

fun parseNearbyBusStations(json: String?): NearbyBusStationBean? = try {
    val obj = JSONObject(json.orEmpty())
    // As with stops, a missing "busstops" array gives null, and elements that parse to null are
    // skipped.
    val busStops = obj.optJSONArray("busstops")?.let { ja ->
        mutableListOf<BusStopsBean>().also { list ->
            for (i in 0 until ja.length()) {
                parseBusStop(ja.optJSONObject(i).toString())?.let(list::add)
            }
        }
    }

    NearbyBusStationBean(
        status = obj.optString("status"),
        info = obj.optString("info"),
        infoCode = obj.optString("infocode"),
        count = obj.optString("count"),
        busStops = busStops
    )
} catch (e: JSONException) {
    null
}
