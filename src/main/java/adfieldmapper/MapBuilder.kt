/*
 * Copies each top-level key of a JSONObject, with its opt value, into one insertion-ordered map;
 * later fill calls overwrite keys they share.
 */
package adfieldmapper

import org.json.JSONObject

/** Turns the JSONObject that an ad SDK keeps about its ad into a map of its top-level entries. */
class MapBuilder {
    private val map = LinkedHashMap<String, Any?>()

    fun fill(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.opt(key)
        }
    }

    fun build(): Map<*, *>? = map
}
