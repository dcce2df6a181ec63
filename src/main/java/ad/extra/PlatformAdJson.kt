/*
 * Converts PlatformAd to and from JSONObject, reading and writing each field under a key returned
 * by StringLookup.decode.
 */
package ad.extra

import app.strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is not valid JSON.
fun platformAdFromJson(json: String?): PlatformAd? {
    return try {
        // A null input is parsed as empty text, which raises JSONException and so yields null.
        val obj = JSONObject(json ?: "")
        // Missing keys take the optInt and optString defaults instead of failing.
        PlatformAd(
            obj.optInt(StringLookup.decode("", "")),
            obj.optInt(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
            obj.optString(StringLookup.decode("", "")),
        )
    } catch (e: JSONException) {
        null
    }
}

fun PlatformAd.toJson(): JSONObject {
    return JSONObject().also {
        it.put(StringLookup.decode("", ""), this.duration)
        it.put(StringLookup.decode("", ""), this.platformId)
        it.put(StringLookup.decode("", ""), this.platformAppId)
        it.put(StringLookup.decode("", ""), this.platformAdId)
    }
}
