/*
 * Finds the first JSONObject reachable from an ad object through its fields by reflection, then
 * converts it to a map with MapBuilder. Each level checks its own field values before descending
 * into any of them, so a shallow match wins over a deeper one.
 */
package ad.gather

import adfieldmapper.MapBuilder
import logging.AdLogger as AdLog
import org.json.JSONObject
import java.lang.reflect.Field

/**
 * The gathering the SDK gatherers share: the first JSONObject that the ad object holds (its own
 * fields first, then theirs, down to [maxDepth] levels) as a map, or null when there is none.
 */
fun gatherJson(adObj: Any?, maxDepth: Int = 3): Map<*, *>? {
    return try {
        findJson(adObj, mutableSetOf(), maxDepth, 0)?.let { json ->
            val builder = MapBuilder()
            builder.fill(json)
            builder.build()
        }
    } catch (e: Exception) {
        // Any failure, including one in the map conversion, is logged and gives null instead of
        // propagating.
        AdLog.error("gatherJson error", e)
        null
    }
}

private fun findJson(obj: Any?, visited: MutableSet<Any>, maxDepth: Int, depth: Int): JSONObject? {
    // Depth starts at 0, so the default of 3 examines the object and three levels below it. The
    // identity check stops cycles even when equals is overridden.
    if (obj == null || depth > maxDepth || visited.any { it === obj }) return null
    if (obj is JSONObject) return obj
    // Types that isCollectable rejects are neither searched nor recursed into.
    if (!ReflectUtil.isCollectable(obj.javaClass)) return null
    visited.add(obj)
    val fields = ArrayList<Field>()
    ReflectUtil.collectFields(obj.javaClass, fields)
    // A field that cannot be read counts as null instead of stopping the search.
    val values = fields.map { field -> runCatching { field.isAccessible = true; field.get(obj) }.getOrNull() }
    values.firstOrNull { it is JSONObject }?.let { return it as JSONObject }
    for (value in values) {
        findJson(value, visited, maxDepth, depth + 1)?.let { return it }
    }
    return null
}
