/*
 * Immutable wrapper for the single string payload carried in BidResponseSource's data field.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidResponseSourceData (
    val data: String
)
