/*
 * Converts NoviceAwardTask to and from org.json objects, taking every key from
 * StringLookup.lookup. fromJson reads each field with opt getters and toJson writes them with put,
 * so both must use the same key for each field for a round trip to keep values.
 */
package app.db.preload

import app.strings.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the JSON cannot be parsed.
internal fun fromJson(json: String?): NoviceAwardTask? {
    return try {
        // A null input goes down the same catch path as malformed text.
        val jsonObject = JSONObject(json ?: "")
        // opt getters give 0, false or an empty string for a missing key, so absent fields do not
        // lead to null; only text that cannot be parsed does.
        NoviceAwardTask(
            id = jsonObject.optInt(StringLookup.lookup("", "")),
            day = jsonObject.optInt(StringLookup.lookup("", "")),
            dayMode = jsonObject.optInt(StringLookup.lookup("", "")),
            lockStatus = jsonObject.optBoolean(StringLookup.lookup("", "")),
            taskType = jsonObject.optInt(StringLookup.lookup("", "")),
            taskName = jsonObject.optString(StringLookup.lookup("", "")),
            taskProgressTotal = jsonObject.optInt(StringLookup.lookup("", "")),
            taskProgressCurrent = jsonObject.optInt(StringLookup.lookup("", "")),
            taskReceive = jsonObject.optBoolean(StringLookup.lookup("", "")),
            taskReward = jsonObject.optInt(StringLookup.lookup("", "")),
        )
    } catch (ignored: JSONException) {
        null
    }
}

/**
 * put can throw JSONException, which is passed on to the caller and declared here for Java
 * callers.
 */
@Throws(JSONException::class)
internal fun NoviceAwardTask.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), this@toJson.id)
        put(StringLookup.lookup("", ""), this@toJson.day)
        put(StringLookup.lookup("", ""), this@toJson.dayMode)
        put(StringLookup.lookup("", ""), this@toJson.lockStatus)
        put(StringLookup.lookup("", ""), this@toJson.taskType)
        put(StringLookup.lookup("", ""), this@toJson.taskName)
        put(StringLookup.lookup("", ""), this@toJson.taskProgressTotal)
        put(StringLookup.lookup("", ""), this@toJson.taskProgressCurrent)
        put(StringLookup.lookup("", ""), this@toJson.taskReceive)
        put(StringLookup.lookup("", ""), this@toJson.taskReward)
    }
}
