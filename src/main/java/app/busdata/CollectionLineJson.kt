/*
 * Converts between JSON text and CollectionLineBean values: parseCollectionLineList walks a JSON
 * array and feeds each element through parseCollectionLine, and toJsonObject writes the same five
 * keys back. Malformed input gives null rather than a thrown exception.
 */
package app.busdata

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseCollectionLine(str: String?): CollectionLineBean? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so the function returns
        // null.
        val json = JSONObject(str ?: "")
        CollectionLineBean(
            ecity = json.optString("ecity"),
            lcode = json.optString("lcode"),
            lname = json.optString("lname"),
            start = json.optString("start"),
            end = json.optString("end")
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseCollectionLineList(str: String?): CollectionLineListData? {
    return try {
        val jsonArray = JSONArray(str ?: "")
        val arr = ArrayList<CollectionLineBean>()
        run {
            var index = 0
            val length = jsonArray.length()
            while (index < length) {
                // A non-object element gives null, whose toString() is "null"; that fails to
                // parse, so the element is skipped.
                parseCollectionLine(jsonArray.optJSONObject(index).toString())
                    ?.let { arr.add(it) }
                index++
            }
        }
        CollectionLineListData(list = arr)
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun CollectionLineBean.toJsonObject(): JSONObject {
    return JSONObject().apply {
        put("ecity", ecity)
        put("lcode", lcode)
        put("lname", lname)
        put("start", start)
        put("end", end)
    }
}
