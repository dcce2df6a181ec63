/*
 * Converts Reward to and from JSONObject, using StringLookup.decode for each key, and gives null
 * when parsing fails.
 */
package ad.extra

import app.strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is not valid JSON.
fun rewardFromJson(json: String?): Reward? {
    return try {
        val obj = JSONObject(json ?: "")
        // Absent keys yield the optString and optInt defaults instead of an error.
        Reward(
            obj.optString(StringLookup.decode("", "")),
            obj.optInt(StringLookup.decode("", "")),
        )
    } catch (e: JSONException) {
        null
    }
}

fun Reward.toJson(): JSONObject {
    return JSONObject().also {
        it.put(StringLookup.decode("", ""), this.rewardName)
        it.put(StringLookup.decode("", ""), this.rewardAmount)
    }
}
