package ad.config3

import app.strings.StringLookup as Messages
import org.json.JSONException
import org.json.JSONObject

fun String?.parseAdConfig(): AdSlot2? {
    return try {
        val json = this.orEmpty()
        val obj = JSONObject(json)
        AdSlot2(
            slotId = obj.optInt(Messages.decode("", "")),
            slotKey = obj.optString(Messages.decode("", "")),
            enable = obj.optInt(Messages.decode("", "")),
            globalTime = obj.optInt(Messages.decode("", "")),
            biddingAd = obj.optJSONObject(Messages.decode("", ""))?.toString().parseBiddingConfig(),
            priceAd = obj.optJSONObject(Messages.decode("", ""))?.toString().parseParallelConfig(),
            waterfall = obj.optJSONObject(Messages.decode("", ""))?.toString().parseWaterfallConfig()
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

fun AdSlot2.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), slotId)
    obj.put(Messages.decode("", ""), slotKey)
    obj.put(Messages.decode("", ""), enable)
    obj.put(Messages.decode("", ""), globalTime)
    obj.put(Messages.decode("", ""), this.biddingAd?.toJson())
    obj.put(Messages.decode("", ""), this.priceAd?.toJson())
    obj.put(Messages.decode("", ""), this.waterfall?.toJson())
    return obj
}
