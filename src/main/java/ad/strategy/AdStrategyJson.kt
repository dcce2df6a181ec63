/*
 * Parses and writes the whole ad strategy JSON, handing each slot to parseSlotStrategy and
 * SlotStrategy.toJson; every key is decoded at runtime.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseAdStrategy(json: String?): AdStrategy? {
    return try {
        val jsonObject = JSONObject(json ?: "")

        // JSON object keys are text, so each platform key is converted to Int; the values are read
        // as text.
        val platformInfo = jsonObject.optJSONObject(Messages.decode("", ""))?.let {
            buildMap {
                it.keys().forEach { key ->
                    put(key.toInt(),it.optString(key))
                }
            }
        }

        // A missing array leaves the field null, not empty; a non-numeric entry reads as 0 through
        // optInt.
        val content = jsonObject.optJSONArray(Messages.decode("", ""))?.let { message ->
            buildList {
                // Add elements from JSON array
                repeat(message.length()) { index ->
                    add(message.optInt(index))
                }
            }
        }

        val adList = jsonObject.optJSONArray(Messages.decode("", ""))?.let { message ->
            buildList {
                // Add elements from JSON array
                repeat(message.length()) { index ->
                    add(message.optJSONObject(index).toString().parseSlotStrategy())
                }
            }
        }

        AdStrategy(platformInfo,content,adList)
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

/**
 * Null fields are written as an empty object or empty array, so the output always has all three
 * keys.
 */
@Throws(JSONException::class)
inline fun AdStrategy.toJson(): JSONObject {
    val jsonObject = JSONObject()

    val platformInfo = JSONObject()

    this.platformInfo?.forEach {
        // Integer keys are written back as text, matching how parseAdStrategy reads them.
        platformInfo.put(it.key.toString(),it.value)
    }

    jsonObject.put(Messages.decode("", ""),platformInfo)

    val contentIds = JSONArray()

    contents?.forEach {
        contentIds.put(it)
    }
    jsonObject.put(Messages.decode("", ""), contentIds)

    val adsSlots = JSONArray()

    adList?.forEach {
        adsSlots.put(it?.toJson())
    }

    jsonObject.put(Messages.decode("", ""),adsSlots)

    return jsonObject
}
