/*
 * Parses and writes a slot's bidding tier: a bidding time and a waterfall list of AdConfig.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String?.parseBiddingConfig(): BiddingConfig? {
    return try {
        val obj = JSONObject(this.orEmpty())
        // optInt reads a missing or non-numeric value as 0.
        val biddingTime = obj.optInt(Messages.decode("", ""))
        val array = obj.optJSONArray(Messages.decode("", ""))
        // A missing array leaves configs null. Entries for which parse returns null are dropped,
        // so the list may be shorter than the array.
        val configs = array?.let { arr ->
            val temp = mutableListOf<AdConfig>()
            for (i in 0 until arr.length()) {
                parse(arr.optJSONObject(i).toString())?.let { temp.add(it) }
            }
            temp
        }
        BiddingConfig(biddingTime, configs)
    } catch (e: JSONException) {
        null
    }
}

fun BiddingConfig.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), this.biddingTime)
    val jsonArray = JSONArray()
    // A null waterfall still writes an empty array under its key.
    this.waterfall?.let { list ->
        for (item in list) {
            jsonArray.put(item.toJson())
        }
    }
    obj.put(Messages.decode("", ""), jsonArray)
    return obj
}
