/*
 * Builds LineInStationBeanData from response JSON: the outer function reads code, msg and the
 * "data" array, turns each element back into text and passes it to parseLineInStation, which reads
 * three string fields. Missing keys become empty strings, and a JSONException makes either
 * function return null.
 */
package app.busdata

import org.json.JSONException
import org.json.JSONObject

// 解析 LineInStationBeanData
fun parseBusLineInStationData(json: String?): LineInStationBeanData? {
    return try {

        // A null input becomes an empty string, which JSONObject rejects, so the function returns
        // null.
        val jsonObj = JSONObject(json ?: "")
        val code = jsonObj.optString("code")
        val msg = jsonObj.optString("msg")
        // Lines stay null when "data" is absent or not an array; an empty array gives an empty
        // list.
        val lines = jsonObj.optJSONArray("data")?.let { arr ->
            (0 until arr.length()).map { i ->
                val jsonStr = arr.optJSONObject(i).toString()
                // A non-object element serializes to "null", fails parsing here and is dropped by
                // mapNotNull.
                parseLineInStation(jsonStr)
            }.mapNotNull { it }
        }

        // 创建并返回 LineInStationBeanData 对象
        LineInStationBeanData(code, msg, lines)
    } catch (e: JSONException) {
        // 解析失败时返回 null
        null
    }
}


// 解析 LineInStationBean
fun parseLineInStation(json: String): LineInStationBean? {
    return try {
        val jsonObj = JSONObject(json)
        val busLineName = jsonObj.optString("bus_line_name")
        val busLineStartName = jsonObj.optString("bus_line_start_name")
        val busLineEndName = jsonObj.optString("bus_line_end_name")

        // 创建并返回 LineInStationBean 对象
        LineInStationBean(busLineName, busLineStartName, busLineEndName)
    } catch (e: JSONException) {
        // 解析失败时返回 null
        null
    }
}
