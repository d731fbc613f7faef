// Stand-in for Mapbox Maps SDK v10 camera types (CameraOptions, CameraState, EdgeInsets, ScreenCoordinate).
package com.mapbox.maps

import com.mapbox.geojson.Point

/** Screen insets in pixels. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** A position on the map view in pixels from its top-left corner. */
data class ScreenCoordinate(val x: Double, val y: Double)

/** The full camera of a map. */
data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

/** A camera change; fields left null keep the current value. */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }

    override fun toString() =
        "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"
}
