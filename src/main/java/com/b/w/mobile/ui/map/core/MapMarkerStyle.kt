/*
 * Marker icon pairs for the map: each of three singleton styles fixes a primary and a second
 * drawable.
 */
package com.b.w.mobile.ui.map.core

sealed class MapMarkerStyle(
    val iconRes: Int,
    val secondIconRes: Int,
) {
    object IconStyleFirst :
        MapMarkerStyle(R.drawable.mapIcon07, R.drawable.mapIcon08)

    object IconStyleSecond :
        MapMarkerStyle(R.drawable.mapIcon09, R.drawable.mapIcon10)

    object IconStyleThird :
        MapMarkerStyle(R.drawable.mapIcon05, R.drawable.mapIcon06)
}
