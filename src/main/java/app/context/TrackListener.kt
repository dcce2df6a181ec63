/*
 * Callback contract the host app implements to receive ad lifecycle events: activity start, show,
 * click, result, bid, close, complete and error. Most methods take the same leading uuid, slot,
 * model, platform, ad-id, waterfall and price fields. Implementers must supply all eight methods,
 * because none has a default body.
 */
package app.context

import android.app.Activity

interface TrackListener {
    fun onActivityStart(slotId: Int, modelId: Int, showActivity: Activity?)
    /**
     * requestId is passed only to onAdShow, onAdClickThrough, onAdResult and onAdClose. onAdBid,
     * onAdComplete and onAdError do not receive it.
     */
    fun onAdShow(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String)
    fun onAdClickThrough(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String)
    fun onAdResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String)
    fun onAdBid(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int)
    fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String)
    fun onAdComplete(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long)
    /**
     * Unlike the other events, this one has no waterfall fields. It takes platformAdId, two
     * integer codes and a message instead.
     */
    fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String)
}
