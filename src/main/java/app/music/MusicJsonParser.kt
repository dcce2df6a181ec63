/*
 * Converts MusicItem and MusicList to and from org.json objects, with every key taken from
 * StringLookup; parseList feeds each array element back through parseItem as text.
 */
package app.music

import app.strings.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseItem(json: String?): MusicItem? {
    return try {
        // Null or malformed input makes the constructor throw JSONException, so the result is
        // null; absent keys become empty strings through optString.
        val o = JSONObject(json.orEmpty())
        // Arguments follow the constructor's field order, so each key here must match the key
        // toJson writes for that field.
        MusicItem(
            o.optString(StringLookup.lookup("", "")),
            o.optString(StringLookup.lookup("", "")),
            o.optString(StringLookup.lookup("", "")),
            o.optString(StringLookup.lookup("", "")),
            o.optString(StringLookup.lookup("", "")),
            o.optString(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseList(json: String?): MusicList? {
    return try {
        val o = JSONObject(json.orEmpty())
        val arr = o.optJSONArray(StringLookup.lookup("", ""))
        val items = arr?.let {
            ArrayList<MusicItem?>().apply {
                for (i in 0 until it.length()) {
                    // A non-object element gives null, whose text "null" fails to parse, leaving a
                    // null entry.
                    add(parseItem(it.optJSONObject(i).toString()))
                }
            }
        }
        // A missing array gives MusicList(null) rather than an empty list.
        MusicList(items)
    } catch (e: JSONException) {
        null
    }
}

fun MusicItem.toJson(): JSONObject {
    return JSONObject().apply {
        // A null field removes its key, so parseItem later reads it as an empty string.
        put(StringLookup.lookup("", ""), title)
        put(StringLookup.lookup("", ""), time)
        put(StringLookup.lookup("", ""), img1)
        put(StringLookup.lookup("", ""), img2)
        put(StringLookup.lookup("", ""), mp3Url)
        put(StringLookup.lookup("", ""), level)
    }
}

fun MusicList.listToJson(): JSONObject {
    return JSONObject().apply {
        val array = JSONArray()
        // A null ylist writes an empty array.
        ylist?.forEach {
            array.put(it?.toJson())
        }
        put(StringLookup.lookup("", ""), array)
    }
}
