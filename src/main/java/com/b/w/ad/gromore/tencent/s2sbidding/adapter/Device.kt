/*
 * Holds a fixed set of device fields as an immutable Kotlin data class, which gives instances
 * value-based equality, hashCode, copy and toString.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * Every nullable field defaults to null and can be left out when constructing; ua, h, w,
 * connectiontype, ifa, didmd5, os and ext have no default and must be passed.
 */
data class Device(
    val ua: String,
    val ip: String? = null,
    val ipv6: String? = null,
    val h: Int,
    val w: Int,
    val connectiontype: Int,
    val ifa: String,
    val didmd5: String,
    val geo: Geo? = null,
    val make: String? = null,
    val model: String? = null,
    val os: String,
    val osv: String? = null,
    val devicetype: Int? = null,
    val language: String? = null,
    val ext: DeviceExt
)
