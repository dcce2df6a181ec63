/*
 * Converts AdConfig to and from a JSONObject, reading and writing five fields whose key names come
 * from Messages lookups.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import kotlin.jvm.Throws
import org.json.JSONException
import org.json.JSONObject

fun parse(json: String?): AdConfig? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // parse then returns null.
        val jsonObject = JSONObject(json ?: "")
        // The opt getters give 0 or an empty string for missing keys instead of throwing, so only
        // malformed text reaches the catch.
        val platformId = jsonObject.optInt(Messages.get("", ""))
        val adId = jsonObject.optString(Messages.get("", ""))
        val model = jsonObject.optString(Messages.get("", ""))
        val price = jsonObject.optInt(Messages.get("", ""))
        val enable = jsonObject.optInt(Messages.get("", ""))
        AdConfig(platformId, adId, model, price, enable)
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

/**
 * The keys written here must match those read in parse for a round trip to keep all five fields.
 */
@Throws(JSONException::class)
fun AdConfig.toJson(): JSONObject {
    val json = JSONObject()
    json.put(Messages.get("", ""), platformId)
    json.put(Messages.get("", ""), adId)
    json.put(Messages.get("", ""), model)
    json.put(Messages.get("", ""), price)
    json.put(Messages.get("", ""), enable)
    return json
}
