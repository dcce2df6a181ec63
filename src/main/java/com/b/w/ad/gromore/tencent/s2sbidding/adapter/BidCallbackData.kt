/*
 * Holds one bid notification result (callback URL, status and price, plus optional seat, loss and
 * highest losing price) and turns it into a JSON object, writing the optional fields only when
 * set.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.strings.StringLookup as LwwL1482www
import org.json.JSONObject

/**
 * 竞价通知信息回传
 */
data class BidCallbackData(
    val callbackUrl: String,
    val status: Int,
    val price: Float,
    val seatId: Int?,
    val loss: Int?,
    val highestLossPrice: Float?
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), callbackUrl)
        put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), status)
        put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), price)
        // putOpt skips null values, so an unset seatId, loss or highestLossPrice leaves its key
        // out rather than storing JSON null.
        putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), seatId)
        putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), loss)
        putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), highestLossPrice)
    }
}
