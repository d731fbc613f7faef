// Stand-in for Mapbox Maps SDK v10 rendered-feature query types (RenderedQueryGeometry, RenderedQueryOptions, QueriedFeature, callbacks).
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.expressions.generated.Expression

/** The screen spot a query looks at. */
class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

/** Which layers a query looks into (null: all) and an extra filter. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Expression?)

/** One feature found by a query, with the source it came from. */
class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

/** Result of a feature extension query such as cluster leaves. */
class FeatureExtensionValue(val featureCollection: List<Feature>?)

fun interface QueryFeatureExtensionCallback {
    fun run(result: Expected<String, FeatureExtensionValue>)
}
