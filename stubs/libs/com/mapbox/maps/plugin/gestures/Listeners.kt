// Stand-in for Mapbox Maps SDK v10 gesture listeners (OnMapClickListener, OnMoveListener).
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point

fun interface OnMapClickListener {
    /** Returns true when the click is consumed, so later listeners do not get it. */
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** Returns true when the move is consumed, so the map does not pan. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}
