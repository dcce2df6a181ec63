/*
 * Parses and writes a slot's parallel tier, made of a size, a time and a waterfall of AdConfig. It
 * also holds the list helpers that the waterfall tier uses.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String?.parseParallelConfig(): ParallelConfig? {
    return try {
        val obj = JSONObject(this.orEmpty())
        // A missing or non-numeric size or time reads as 0.
        val parallelSize = obj.optInt(Messages.decode("", ""))
        val parallelTime = obj.optInt(Messages.decode("", ""))
        val configs = obj.optJSONArray(Messages.decode("", ""))?.toAdConfigs()
        ParallelConfig(parallelSize, parallelTime, configs)
    } catch (e: JSONException) {
        null
    }
}

fun ParallelConfig.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), this.parallelSize)
    obj.put(Messages.decode("", ""), this.parallelTime)
    obj.put(Messages.decode("", ""), this.waterfall.toJsonArray())
    return obj
}

/**
 * Each entry goes through its text form: a non-object entry becomes the text "null", and anything
 * for which parse returns null is dropped.
 */
internal fun JSONArray.toAdConfigs(): MutableList<AdConfig> {
    val temp = mutableListOf<AdConfig>()
    for (i in 0 until length()) {
        parse(optJSONObject(i).toString())?.let { temp.add(it) }
    }
    return temp
}

/**
 * A null list gives an empty array, so the key is still written.
 */
internal fun List<AdConfig>?.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    this?.forEach { jsonArray.put(it.toJson()) }
    return jsonArray
}
