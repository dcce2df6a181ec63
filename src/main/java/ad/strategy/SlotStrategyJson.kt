/*
 * Parses and writes one slot, handing each tier to its own parser or writer.
 */
package ad.strategy

import app.strings.StringLookup as Messages
import org.json.JSONException
import org.json.JSONObject

fun String?.parseSlotStrategy(): SlotStrategy? {
    return try {
        val json = this.orEmpty()
        val obj = JSONObject(json)
        SlotStrategy(
            slotId = obj.optInt(Messages.decode("", "")),
            slotName = obj.optString(Messages.decode("", "")),
            enable = obj.optInt(Messages.decode("", "")),
            globalTime = obj.optInt(Messages.decode("", "")),
            biddingAD = obj.optJSONObject(Messages.decode("", ""))?.toString().parseBiddingConfig(),
            priceAD = obj.optJSONObject(Messages.decode("", ""))?.toString().parseParallelConfig(),
            bottomAD = obj.optJSONObject(Messages.decode("", ""))?.toString().parseWaterfallConfig()
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

fun SlotStrategy.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), slotId)
    obj.put(Messages.decode("", ""), slotName)
    obj.put(Messages.decode("", ""), enable)
    obj.put(Messages.decode("", ""), globalTime)
    // A null tier is passed as null, which JSONObject.put treats as removing the key, so absent
    // tiers are left out.
    obj.put(Messages.decode("", ""), this.biddingAD?.toJson())
    obj.put(Messages.decode("", ""), this.priceAD?.toJson())
    obj.put(Messages.decode("", ""), this.bottomAD?.toJson())
    return obj
}
