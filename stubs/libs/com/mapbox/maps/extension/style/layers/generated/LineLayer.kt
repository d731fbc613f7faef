// Stand-in for Mapbox Maps SDK v10 LineLayer: keeps the properties set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun lineColor(color: Expression) = apply { setProperty("line-color", color) }
    fun lineWidth(width: Expression) = apply { setProperty("line-width", width) }
    fun filter(filter: Expression) = apply { filterValue = filter }
}
