package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 竞价的回传数据
 */
data class Bid(
    val id: String,
    val impid: String,
    @JvmField val price: Float,
    @JvmField val winNotice: String,
    @JvmField val lossNotice: String,
    val cid: String? = null,
    val crid: String? = null,
    val bundle: String? = null,
    val h: Int? = null,
    val w: Int? = null
)
