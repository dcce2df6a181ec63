/*
 * Converts city entries to and from JSON. toJson writes cityName under a looked-up key and
 * parseOne reads that key back. parseList walks a JSON array, parses each element through parseOne
 * and wraps the results in an ItemList.
 */
package json

import app.ad.json.CityName as CityEntry
import app.ad.json.ItemList
import app.strings.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun CityEntry.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), cityName)
    return obj
}

fun parseList(json: String?): ItemList? {
    return try {
        // Malformed array text throws JSONException, which makes the whole list null.
        val array = JSONArray(json ?: "")
        val list = ArrayList<CityEntry>()
        var i = 0
        val len = array.length()
        while (i < len) {
            // Entries that parseOne rejects are skipped, so the list can be shorter than the
            // array.
            parseOne(array.optJSONObject(i).toString())?.let { list.add(it) }
            i++
        }
        ItemList(list)
    } catch (e: JSONException) {
        null
    }
}

fun parseOne(json: String?): CityEntry? {
    return try {
        val obj = JSONObject(json ?: "")
        // optString falls back to a default instead of throwing on a missing key, so only
        // unparsable text returns null.
        val city = obj.optString(StringLookup.lookup("", ""))
        CityEntry(city)
    } catch (e: JSONException) {
        null
    }
}
