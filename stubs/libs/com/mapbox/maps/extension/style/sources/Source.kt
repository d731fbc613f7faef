// Stand-in for Mapbox Maps SDK v10 style Source base class and the Style.addSource extension.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

/** Throws when the style refuses the source, e.g. for a source id already in the style. */
fun Style.addSource(source: Source) {
    /**
     * Mapbox throws MapboxStyleException here instead.
     */
    addStyleSource(source).error?.let { throw IllegalStateException("Add source failed: $it") }
}
