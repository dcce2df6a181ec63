package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.strings.StringLookup as LwwL1482www
import org.json.JSONObject

fun BidCallbackData.toJson(): JSONObject = JSONObject().apply {
    put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), id)
    put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), type)
    put(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), price)
    putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), message)
    putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), extras)
    putOpt(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), expires)
}
