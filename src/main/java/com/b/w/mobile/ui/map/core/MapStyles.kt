/*
 * Lazily built, fixed-order list of marker styles: second, third, then first.
 */
package com.b.w.mobile.ui.map.core

val styles: List<MapMarkerStyle> by lazy {
    listOf(MapMarkerStyle.IconStyleSecond, MapMarkerStyle.IconStyleThird, MapMarkerStyle.IconStyleFirst)
}
