/*
 * Turns each ad-layer event into one Reporter.report call, made of an event name, the fixed TYPE,
 * a duration, a map of named values and false. Only reportEvent passes a measured timeLength; the
 * other methods send 0. The map keys are fixed snake_case names, so a value arrives under the same
 * key whichever method sent it.
 */
package tracking

import action.ActionType
import ads.preload.EventReporter as Reporter

/** Reports of the ad layer's events, each handed to the tracking reporter with its values. */
object AdEventReporter {
    private const val TYPE = "ad_report"

    @JvmStatic
    fun reportEvent(type: ActionType, uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String,
                    wfPlatformId: Int, wfId: String, price: Int, result: Int, timeLength: Long, requestId: String) {
        // The event name is the ActionType constant's name in lower case; Kotlin's lowercase uses
        // the invariant locale, so the name does not change with the device language.
        Reporter.report(type.name.lowercase(), TYPE, timeLength, mapOf(
            "uuid" to uuid, "slot_id" to slotId, "model_id" to modelId, "platform_id" to platformId, "ad_id" to adId,
            "wf_platform_id" to wfPlatformId, "wf_id" to wfId, "price" to price, "result" to result, "request_id" to requestId
        ), false)
    }

    @JvmStatic
    fun reportError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int,
                    code0: Int, code1: Int, fullMessage: String, count: Int) {
        // platformAdId is sent under ad_id, the key that the other reports use for the ad's id.
        Reporter.report("error", TYPE, 0L, mapOf(
            "uuid" to uuid, "slot_id" to slotId, "model_id" to modelId, "platform_id" to platformId, "ad_id" to platformAdId,
            "price" to price, "code0" to code0, "code1" to code1, "message" to fullMessage, "count" to count
        ), false)
    }

    @JvmStatic
    fun reportLoadedEmpty(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String) {
        Reporter.report("loaded_empty", TYPE, 0L, mapOf(
            "uuid" to uuid, "slot_id" to slotId, "model_id" to modelId, "platform_id" to platformId, "ad_id" to adId
        ), false)
    }

    @JvmStatic
    fun reportLoadedContent(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String,
                            wfPlatformId: Int, wfId: String, price: Int, result: Int, content: String) {
        Reporter.report("loaded_content", TYPE, 0L, mapOf(
            "uuid" to uuid, "slot_id" to slotId, "model_id" to modelId, "platform_id" to platformId, "ad_id" to adId,
            "wf_platform_id" to wfPlatformId, "wf_id" to wfId, "price" to price, "result" to result, "content" to content
        ), false)
    }

    @JvmStatic
    fun reportFirstLoad(slotId: Int, platformId: Int, adId: String, price: Int) {
        // This report carries no uuid, only the slot, platform, ad id and price.
        Reporter.report("first_load", TYPE, 0L, mapOf(
            "slot_id" to slotId, "platform_id" to platformId, "ad_id" to adId, "price" to price
        ), false)
    }
}
