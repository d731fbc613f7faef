// Stand-in for Mapbox Maps SDK v10 FillLayer and its fillLayer DSL: keeps the properties set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun fillColor(color: Int) = apply { setProperty("fill-color", color) }
    fun fillColor(color: Expression) = apply { setProperty("fill-color", color) }
    fun fillOpacity(opacity: Double) = apply { setProperty("fill-opacity", opacity) }
    fun filter(filter: Expression) = apply { filterValue = filter }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
