/*
 * Turns fences into a GeoJSON source drawn by a half-transparent fill layer, colored per feature.
 * init rebuilds the feature collection and pushes it into fencesSource; update repeats that push
 * and does nothing while the collection is still null.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class FencesOverviewGeoJsonDataStore {

    companion object {
        const val fencesSourceId = "fences.source.id"
        const val fencesLayerId = "fences.layer.id"
    }

    var fencesFeatureCollection: FeatureCollection? = null

    val fencesSource = GeoJsonSource.Builder(fencesSourceId).build()

    val fencesLayer = FillLayer(fencesLayerId, fencesSourceId)
            .fillColor(get("color"))
            .fillOpacity(0.5)

    /**
     * Fences without geoJson are skipped. For each kept fence, only the geometry of its parsed
     * feature is used, so its own properties are dropped, and the fence id becomes the feature id.
     */
    fun init(fences: Collection<FenceViewModel>) {
        fencesFeatureCollection = FeatureCollection.fromFeatures(
                fences.mapNotNull { fence ->
                    // The fence layer reads the fill color and a map tap the fence id from the feature.
                    fence.geoJson?.let { geoJson ->
                        Feature.fromGeometry(Feature.fromJson(geoJson).geometry(), null, fence.id)
                                .apply { addStringProperty("color", fence.color) }
                    }
                }
        )

        update()
    }

    fun update() {
        fencesFeatureCollection?.let {
            fencesSource.featureCollection(it)
        }
    }
}
