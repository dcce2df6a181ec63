/*
 * Turns a JSON text into bus beans in three nested levels: parseApiResponse walks the data array,
 * parseBusStation walks each station's bus_line_list, and parseBusLine reads each line. Each child
 * object is serialised back to a string and parsed again by the level below. Missing keys get
 * fixed defaults, and text that will not parse yields a default-constructed bean.
 */
package app.busdata

import org.json.JSONException
import org.json.JSONObject

fun parseBusLine(json: String): BusLineBean {
    try {
        val obj = JSONObject(json)
        return BusLineBean(
            lid = obj.optInt("lid", 0),
            lcode = obj.optString("lcode", ""),
            lname = obj.optString("lname", ""),
            piao = obj.optString("piao", ""),
            kind = obj.optString("kind", ""),
            gjgs = obj.optString("gjgs", ""),
            note = obj.optString("note", ""),
            stop = obj.optInt("stop", 0),
            time = obj.optString("time", ""),
            start = obj.optString("start", ""),
            end = obj.optString("end", ""),
            direction = obj.optInt("direction", 0)
        )
    } catch (e: JSONException) {
        // Malformed text is absorbed here, so a caller cannot tell a bad line from one built from
        // defaults.
        return BusLineBean()
    }
}

fun parseBusStation(json: String): BusStationBean {
    try {
        val obj = JSONObject(json)
        val busLineListJson = obj.optJSONArray("bus_line_list")
        val busLineList = busLineListJson?.let { arr ->
            (0 until arr.length()).map { i -> parseBusLine(arr.optJSONObject(i).toString()) }
        } ?: emptyList()

        return BusStationBean(
            scode = obj.optString("scode", ""),
            sname = obj.optString("sname", ""),
            lat = obj.optDouble("lat"),
            lon = obj.optDouble("lon"),
            distance = obj.optDouble("distance"),
            bus_line_list = busLineList
        )
    } catch (e: JSONException) {
        return BusStationBean()
    }
}

fun parseApiResponse(json: String?): BusStationResponse {
    try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // null returns the default BusStationResponse().
        val obj = JSONObject(json ?: "")
        val dataJson = obj.optJSONArray("data")
        val dataList = dataJson?.let { arr ->
            (0 until arr.length()).map { i -> parseBusStation(arr.optJSONObject(i).toString()) }
        } ?: emptyList()

        return BusStationResponse(
            code = obj.optInt("code", 0),
            msg = obj.optString("msg", ""),
            data = dataList
        )
    } catch (e: JSONException) {
        return BusStationResponse()
    }
}
