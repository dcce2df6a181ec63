package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 地理位置信息
 */
data class Geo(
    val country: String,
    val lat: Float? = null,
    val lon: Float? = null,
)
