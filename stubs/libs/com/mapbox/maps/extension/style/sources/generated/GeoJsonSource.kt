// Stand-in for Mapbox Maps SDK v10 GeoJsonSource and its geoJsonSource DSL: keeps the GeoJSON data and cluster options.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {

    val cluster: Boolean = builder.cluster
    val clusterRadius: Long? = builder.clusterRadius
    val clusterMaxZoom: Long? = builder.clusterMaxZoom

    /** The URL the data comes from, when given as a URL. */
    var url: String? = builder.url
        private set

    /** The data as a GeoJSON string (set through data(), featureCollection() or geometry()). */
    var data: String? = builder.data
        private set

    private var featureData: List<Feature>? = null

    fun featureCollection(featureCollection: FeatureCollection): GeoJsonSource = apply {
        data = featureCollection.toJson()
        featureData = featureCollection.features().orEmpty().toList()
    }

    fun geometry(geometry: Geometry): GeoJsonSource = apply {
        data = geometry.toJson()
        featureData = listOf(Feature.fromGeometry(geometry))
    }

    /** The features the source holds; none when it only has a URL. */
    fun features(): List<Feature> {
        featureData?.let { return it }
        val json = data ?: return emptyList()
        val parsed = when (com.google.gson.JsonParser.parseString(json).asJsonObject.get("type")?.asString) {
            "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
            "Feature" -> listOf(Feature.fromJson(json))
            else -> listOf(Feature.fromJson("{\"type\":\"Feature\",\"geometry\":$json}"))
        }
        featureData = parsed
        return parsed
    }

    class Builder(internal val sourceId: String) {
        internal var cluster = false
        internal var clusterRadius: Long? = null
        internal var clusterMaxZoom: Long? = null
        internal var url: String? = null
        internal var data: String? = null

        fun cluster(cluster: Boolean) = apply { this.cluster = cluster }
        fun clusterRadius(radius: Long) = apply { this.clusterRadius = radius }
        fun clusterMaxZoom(maxZoom: Long) = apply { this.clusterMaxZoom = maxZoom }
        fun url(url: String) = apply { this.url = url }
        fun data(data: String) = apply { this.data = data }
        fun build() = GeoJsonSource(this)
    }

    override fun toString() = "GeoJsonSource($sourceId, url=$url, data=$data)"
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
