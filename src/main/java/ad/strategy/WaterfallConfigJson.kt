/*
 * Parses and writes the bottom waterfall tier with the shared list helpers: a missing array reads
 * as null, and a null list is written as an empty array.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import org.json.JSONException
import org.json.JSONObject

fun String?.parseWaterfallConfig(): WaterfallConfig? {
    return try {
        val obj = JSONObject(this.orEmpty())
        WaterfallConfig(obj.optJSONArray(Messages.decode("", ""))?.toAdConfigs())
    } catch (e: JSONException) {
        null
    }
}

fun WaterfallConfig.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), this.waterfall.toJsonArray())
    return obj
}
