// Stand-in for Mapbox Maps SDK v10 layer extension functions on Style (addLayer, addPersistentLayer, getLayer).
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style

/** Throws when the style refuses the layer, e.g. for a layer id already in the style. */
fun Style.addLayer(layer: Layer) {
    // Mapbox throws MapboxStyleException here instead.
    addStyleLayer(layer, null).error?.let { throw IllegalStateException("Add layer failed: $it") }
}

/** Adds a layer that survives loading another style. */
fun Style.addPersistentLayer(layer: Layer, position: LayerPosition? = null) {
    addPersistentStyleLayer(layer, position).error?.let { throw IllegalStateException("Add persistent layer failed: $it") }
}

/** The layer itself: properties set on it change what the style draws. */
fun Style.getLayer(layerId: String): Layer? = getStyleLayer(layerId)
