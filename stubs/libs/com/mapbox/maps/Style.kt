// Stand-in for Mapbox Maps SDK v10 Style: keeps the sources, layers (in drawing order) and images a map would draw.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(private val map: MapboxMap) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private var uri: String = ""
    private val sourcesById = LinkedHashMap<String, Source>()
    private val layerList = mutableListOf<Layer>()
    private val persistentLayerIds = mutableSetOf<String>()
    private val images = LinkedHashMap<String, Bitmap>()

    /** Setting another URI loads that style; persistent layers and their sources are carried over. */
    var styleURI: String
        get() = uri
        set(value) = map.loadStyleUri(value)

    /** The sources of the style. */
    val sources: Collection<Source> get() = sourcesById.values.toList()

    /** The layers of the style, bottom first (drawing order). */
    val layers: List<Layer> get() = layerList.toList()

    fun styleSourceExists(sourceId: String): Boolean = sourcesById.containsKey(sourceId)

    fun styleLayerExists(layerId: String): Boolean = layerList.any { it.layerId == layerId }

    fun isStyleLayerPersistent(layerId: String): Boolean = layerId in persistentLayerIds

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun getStyleSource(sourceId: String): Source? = sourcesById[sourceId]

    fun getStyleLayer(layerId: String): Layer? = layerList.firstOrNull { it.layerId == layerId }

    /** Adds or replaces the image under imageId. */
    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        images[imageId] = bitmap
        return Expected.ofValue(None.getInstance())
    }

    fun addStyleSource(source: Source): Expected<String, None> {
        if (sourcesById.containsKey(source.sourceId)) {
            return Expected.ofError("Source ${source.sourceId} already exists")
        }
        sourcesById[source.sourceId] = source
        return Expected.ofValue(None.getInstance())
    }

    /** A source still used by a layer cannot be removed. */
    fun removeStyleSource(sourceId: String): Expected<String, None> {
        if (!sourcesById.containsKey(sourceId)) {
            return Expected.ofError("Source $sourceId is not in style")
        }
        layerList.firstOrNull { it.sourceId == sourceId }?.let {
            return Expected.ofError("Source $sourceId is in use by layer ${it.layerId}, cannot remove")
        }
        sourcesById.remove(sourceId)
        return Expected.ofValue(None.getInstance())
    }

    fun addStyleLayer(layer: Layer, position: LayerPosition?): Expected<String, None> {
        if (styleLayerExists(layer.layerId)) {
            return Expected.ofError("Layer ${layer.layerId} already exists")
        }
        layerList.add(indexFor(position), layer)
        return Expected.ofValue(None.getInstance())
    }

    /** Like addStyleLayer, but the layer survives loading another style. */
    fun addPersistentStyleLayer(layer: Layer, position: LayerPosition?): Expected<String, None> {
        val result = addStyleLayer(layer, position)
        if (result.isValue) {
            persistentLayerIds.add(layer.layerId)
        }
        return result
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> {
        val layer = getStyleLayer(layerId) ?: return Expected.ofError("Layer $layerId is not in style")
        layerList.remove(layer)
        persistentLayerIds.remove(layerId)
        return Expected.ofValue(None.getInstance())
    }

    /** A position naming a layer that is not in the style puts the layer on top. */
    private fun indexFor(position: LayerPosition?): Int {
        position?.above?.let { above ->
            val index = layerList.indexOfFirst { it.layerId == above }
            if (index >= 0) return index + 1
        }
        position?.below?.let { below ->
            val index = layerList.indexOfFirst { it.layerId == below }
            if (index >= 0) return index
        }
        position?.at?.let { at ->
            return at.coerceIn(0, layerList.size)
        }
        return layerList.size
    }

    internal fun startLoading(styleUri: String) {
        uri = styleUri
    }

    /** A newly loaded style keeps only the persistent layers and the sources they draw from. */
    internal fun finishLoading() {
        layerList.retainAll { it.layerId in persistentLayerIds }
        val usedSourceIds = layerList.map { it.sourceId }.toSet()
        sourcesById.keys.retainAll(usedSourceIds)
        images.clear()
    }
}
