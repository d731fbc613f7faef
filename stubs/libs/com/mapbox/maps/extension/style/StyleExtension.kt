// Stand-in for Mapbox Maps SDK v10 style DSL (style(uri) { addSource(..); addLayer(..) }) used with MapboxMap.loadStyle.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource

class StyleExtensionImpl private constructor(val styleUri: String, val sources: List<Source>, val layers: List<Layer>) {

    class Builder(private val styleUri: String) {
        private val sources = mutableListOf<Source>()
        private val layers = mutableListOf<Layer>()

        fun addSource(source: Source) {
            sources.add(source)
        }

        fun addLayer(layer: Layer) {
            layers.add(layer)
        }

        fun build() = StyleExtensionImpl(styleUri, sources.toList(), layers.toList())
    }

    /** Adds the sources, then the layers, to a freshly loaded style. */
    fun applyTo(style: Style) {
        sources.forEach { style.addSource(it) }
        layers.forEach { style.addLayer(it) }
    }
}

fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleExtensionImpl =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()
