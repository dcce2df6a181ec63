/*
 * Turns JSON text for a bus line into BusLineDetailResponse, BusLineDetailBean and BusStopBean
 * objects. The response parser reads code and msg, then passes the data object, turned back into
 * text, to the line parser, which does the same with each list entry for the stop parser. Missing
 * fields take org.json's opt defaults (0, empty string, false). Any JSONException is swallowed, so
 * each function returns a default-constructed object instead of throwing.
 */
package app.busdata

import org.json.JSONException
import org.json.JSONObject

fun parseBusLineDetailBean(json: String): BusLineDetailBean {
    try {
        val rootJson = JSONObject(json)

        val lid = rootJson.optInt("lid")
        val lcode = rootJson.optString("lcode")
        val lname = rootJson.optString("lname")
        val piao = rootJson.optString("piao")
        val kind = rootJson.optString("kind")
        val gjgs = rootJson.optString("gjgs")
        val note = rootJson.optString("note")
        val stop = rootJson.optInt("stop")
        val time = rootJson.optString("time")
        // A missing or non-array list gives an empty station list; otherwise the stops keep the
        // array's order.
        val list = rootJson.optJSONArray("list")?.let {
            val stations = mutableListOf<BusStopBean>()
            for (i in 0 until it.length()) {
                val jsonElement = it.optJSONObject(i)
                val jsonString = jsonElement.toString()
                val busStation = parseBusStopBean(jsonString)
                stations.add(busStation)
            }
            stations
        } ?: emptyList()

        // buses is always empty here, because no buses key is read from the JSON.
        return  BusLineDetailBean(
            lid, lcode, lname, piao, kind, gjgs, note, stop, time, list, emptyList()
        )
    } catch (e: JSONException) {
        // 处理解析错误
    }

    return BusLineDetailBean()
}

fun parseBusStopBean(json: String): BusStopBean {
    try {
        val rootJson = JSONObject(json)

        val scode = rootJson.optString("scode")
        val sname = rootJson.optString("sname")
        val isShowBus = rootJson.optBoolean("isShowBus")

        // This parser always passes null as the fourth BusStopBean argument.
        return BusStopBean(scode, sname, isShowBus, null)
    } catch (e: JSONException) {
        // 处理解析错误
    }

    return BusStopBean()
}

fun parseBusLineDetailResponse(json: String?): BusLineDetailResponse {
    try {
        // A null input becomes empty text, which JSONObject rejects, so it lands in the catch and
        // yields the default response.
        val rootJson = JSONObject(json.orEmpty())

        val code = rootJson.optInt("code")
        val msg = rootJson.optString("msg")
        val dataJson = rootJson.optJSONObject("data")

        val data = dataJson?.let { dataObj ->
            parseBusLineDetailBean(dataObj.toString())
        } ?: BusLineDetailBean()

        return BusLineDetailResponse(code, msg, data)
    } catch (e: JSONException) {
        // 处理解析错误
    }

    return BusLineDetailResponse()
}
