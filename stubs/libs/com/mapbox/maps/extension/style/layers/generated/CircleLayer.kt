// Stand-in for Mapbox Maps SDK v10 CircleLayer and its circleLayer DSL: keeps the properties set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun circleColor(color: Int) = apply { setProperty("circle-color", color) }
    fun circleColor(color: String) = apply { setProperty("circle-color", color) }
    fun circleRadius(radius: Double) = apply { setProperty("circle-radius", radius) }
    fun circleOpacity(opacity: Double) = apply { setProperty("circle-opacity", opacity) }
    fun circleStrokeColor(color: Int) = apply { setProperty("circle-stroke-color", color) }
    fun circleStrokeWidth(width: Double) = apply { setProperty("circle-stroke-width", width) }
    fun circleStrokeOpacity(opacity: Double) = apply { setProperty("circle-stroke-opacity", opacity) }
    fun filter(filter: Expression) = apply { filterValue = filter }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
