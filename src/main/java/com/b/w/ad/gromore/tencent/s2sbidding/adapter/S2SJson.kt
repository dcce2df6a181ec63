/*
 * Converts a bid request to JSON by reflection and reads the bid response back. bidRequestToJson
 * walks the object's fields recursively. parseSeatBid pulls the first bid's adm out of the outer
 * response. parseBidResponse builds BidResponse, SeatBid and Bid from the JSON carried in adm.
 * Required keys throw JSONException when absent, and optional ones fall back to null or an empty
 * list.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Modifier

/** The OpenRTB JSON of a bid request: each object's fields under their own names, nulls left out. */
fun bidRequestToJson(bidRequest: BidRequest): JSONObject = toJsonValue(bidRequest) as JSONObject

/**
 * Strings, numbers, booleans and null pass as they are, and a List becomes a JSONArray of
 * converted items; any other value is treated as an object and walked field by field.
 */
private fun toJsonValue(value: Any?): Any? = when (value) {
    null, is String, is Number, is Boolean -> value
    is List<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
    else -> JSONObject().apply {
        // declaredFields covers only the class's own fields, not inherited ones, and Java fixes no
        // order for them.
        for (field in value.javaClass.declaredFields) {
            // Static fields, such as a companion object's constants, are skipped, so only instance
            // state is written.
            if (Modifier.isStatic(field.modifiers)) continue
            // Needed to read private fields, which Kotlin properties compile to.
            field.isAccessible = true
            // putOpt skips a null value, so a null field is left out instead of being written as
            // JSON null.
            putOpt(field.name, toJsonValue(field.get(value)))
        }
    }
}

/** The first bid of a bid response's first seat, whose `adm` holds the GDT answer (Base64). */
class AdmBid(val adm: String)

class AdmSeatBid(val bid: AdmBid)

fun parseSeatBid(response: JSONObject): AdmSeatBid {
    /**
     * Reads only seatbid[0].bid[0]; an absent key, or an empty array at either level, throws
     * JSONException.
     */
    val bid = response.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0)
    return AdmSeatBid(AdmBid(bid.getString("adm")))
}

/** The GDT answer carried in `adm`: its seats, bids and the token to load the won ad with. */
fun parseBidResponse(json: JSONObject): BidResponse {
    // An absent seatbid gives an empty seat list rather than an error.
    val seats = json.optJSONArray("seatbid") ?: JSONArray()
    // id and token are required and throw when absent, while nbr stays null unless the key is
    // present.
    return BidResponse(
        json.getString("id"), json.optString("bidid", null), json.optString("cur", null),
        (0 until seats.length()).map { i ->
            val seat = seats.getJSONObject(i)
            // A seat without a bid array gets an empty bid list.
            val bids = seat.optJSONArray("bid") ?: JSONArray()
            SeatBid(seat.optString("seat", null), (0 until bids.length()).map { j ->
                val bid = bids.getJSONObject(j)
                // id, impid, price, nurl and lurl are all required. price is read as a double and
                // narrowed to Float, so 1.25 stays exact, while values with more digits are
                // rounded.
                Bid(bid.getString("id"), bid.getString("impid"), bid.getDouble("price").toFloat(),
                    bid.getString("nurl"), bid.getString("lurl"))
            })
        },
        if (json.has("nbr")) json.getInt("nbr") else null, json.getString("token")
    )
}
