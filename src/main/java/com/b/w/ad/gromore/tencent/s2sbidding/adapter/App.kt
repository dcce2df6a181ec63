/*
 * Immutable record of an app's id, bundle and optional name.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class App(val id: String, val bundle: String, val name: String? = null)
