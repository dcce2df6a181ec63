/*
 * Converts DeepLinkInfo to and from a JSONObject under five decoded keys. Reading uses optString,
 * so a missing key becomes empty text instead of failing. A null input is parsed as empty text,
 * which is not valid JSON, so it also yields null.
 */
package ad.extra

import app.strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is not valid JSON.
fun deepLinkInfoFromJson(json: String?): DeepLinkInfo? {
    return try {
        val obj = JSONObject(json ?: "")
        DeepLinkInfo(
            obj.optString(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * A null property is dropped, because JSONObject.put removes the key for a null value.
 */
fun DeepLinkInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put(StringLookup.decode("", ""), this.deepLink)
        it.put(StringLookup.decode("", ""), this.coverUrl)
        it.put(StringLookup.decode("", ""), this.linkUrl)
        it.put(StringLookup.decode("", ""), this.channel)
        it.put(StringLookup.decode("", ""), this.taskId)
    }
}
