/*
 * Converts TimeData and TimeResponse to and from org.json objects. parseTimeResponse reads the
 * envelope and passes the nested data object, turned back into a string, to parseTimeData. Both
 * parsers return null on malformed JSON.
 */
package app.time

import org.json.JSONException
import org.json.JSONObject

fun parseTimeData(json: String): TimeData? {
    return try {
        val obj = JSONObject(json)
        // optLong gives 0 when timestamp is missing or not numeric, so a missing value reads the
        // same as zero.
        TimeData(
            timestamp = obj.optLong("timestamp")
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseTimeResponse(json: String): TimeResponse? {
    return try {
        val obj = JSONObject(json)
        TimeResponse(
            code = obj.optInt("code"),
            msg = obj.optString("msg"),
            data = obj.optJSONObject("data")?.let { parseTimeData(it.toString()) }
        )
    } catch (e: JSONException) {
        null
    }
}

fun TimeData.timeDataToJson(): JSONObject {
    return JSONObject().apply {
        put("timestamp", this@timeDataToJson.timestamp)
    }
}

fun TimeResponse.timeResponseToJson(): JSONObject {
    return JSONObject().apply {
        put("code", this@timeResponseToJson.code)
        put("msg", this@timeResponseToJson.msg)
        // When data is null, put removes the key, so the output has no data field.
        put("data", this@timeResponseToJson.data?.timeDataToJson())
    }
}
