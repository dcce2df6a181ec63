/*
 * Turns a bus line direction JSON reply into a BusLineDirectionResponse. The response parser reads
 * code and msg, then re-serializes each element of the data array and hands it to the
 * single-object parser. Neither function throws on malformed JSON; each falls back to a
 * default-valued object.
 */
package app.busdata

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Missing keys become 0 or empty strings through the opt calls, and busLineConnection is never set
 * here, so it stays false.
 */
fun parseBusLineDirection(json: String): BusLineDirectionBean {
    return try {
        val jsonObject = JSONObject(json)

        BusLineDirectionBean(
            lid = jsonObject.optInt("lid"),
            lcode = jsonObject.optString("lcode"),
            lname = jsonObject.optString("lname"),
            piao = jsonObject.optString("piao"),
            kind = jsonObject.optString("kind"),
            gjgs = jsonObject.optString("gjgs"),
            note = jsonObject.optString("note"),
            stop = jsonObject.optInt("stop"),
            time = jsonObject.optString("time"),
            start = jsonObject.optString("start"),
            end = jsonObject.optString("end"),
            direction = jsonObject.optInt("direction")
        )

    } catch (e: JSONException) {

        BusLineDirectionBean()
    }
}

// 解析完整的 JSON 响应 (包含 code, msg 和数组)
fun parseBusLineDirectionResponse(json: String?): BusLineDirectionResponse {
    return try {
        // 1. 解析最外层的 JSON 对象
        val rootObject = JSONObject(json.nullToEmpty())

        // 2. 提取 code 和 msg
        val code = rootObject.optInt("code")
        val msg = rootObject.optString("msg")

        // 3. 提取 "data" 数组
        val dataArray: JSONArray? = rootObject.optJSONArray("data")

        val directionList = if (dataArray != null) {
            val tempList = mutableListOf<BusLineDirectionBean>()
            val length = dataArray.length()

            for (i in 0 until length) {
                // 获取数组中的每个单独对象的 JSON 字符串
                val itemJson = dataArray.optJSONObject(i).toString()

                // 调用之前的单对象解析函数进行解析
                val directionBean = parseBusLineDirection(itemJson)
                tempList.add(directionBean)
            }
            tempList
        } else {
            // 如果没有 "data" 字段或不是数组，返回空列表
            emptyList()
        }

        // 4. 返回包含所有信息的 Response 包装类
        BusLineDirectionResponse(code, msg, directionList)

    } catch (e: JSONException) {
        // 解析失败，返回默认的响应对象

        BusLineDirectionResponse()
    }
}

// 辅助扩展：null 转为空字符串
fun String?.nullToEmpty(): String = this ?: ""
