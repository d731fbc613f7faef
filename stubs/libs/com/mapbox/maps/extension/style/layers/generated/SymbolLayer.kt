// Stand-in for Mapbox Maps SDK v10 SymbolLayer: keeps the properties set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun iconImage(image: String) = apply { setProperty("icon-image", image) }
    fun iconImage(image: Expression) = apply { setProperty("icon-image", image) }
    fun iconAnchor(anchor: IconAnchor) = apply { setProperty("icon-anchor", anchor) }
    fun iconAllowOverlap(allowOverlap: Boolean) = apply { setProperty("icon-allow-overlap", allowOverlap) }
    fun iconIgnorePlacement(ignorePlacement: Boolean) = apply { setProperty("icon-ignore-placement", ignorePlacement) }
    fun iconSize(size: Double) = apply { setProperty("icon-size", size) }
    fun iconOpacity(opacity: Double) = apply { setProperty("icon-opacity", opacity) }
    fun iconOffset(offset: List<Double>) = apply { setProperty("icon-offset", offset) }
    fun textField(text: String) = apply { setProperty("text-field", text) }
    fun textSize(size: Double) = apply { setProperty("text-size", size) }
    fun textColor(color: Int) = apply { setProperty("text-color", color) }
    fun filter(filter: Expression) = apply { filterValue = filter }
}
