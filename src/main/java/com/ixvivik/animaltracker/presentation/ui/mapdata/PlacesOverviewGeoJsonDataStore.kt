/*
 * Keeps the map data for the places overview: it turns places into GeoJSON marker points and
 * metre-radius circle polygons, and builds the Mapbox layers that draw them from two sources. init
 * builds both feature collections, registers marker images on the style, and pushes the data into
 * the sources. selectPlace then flips the shared selected flag on the stored features and pushes
 * again. The radius layer and the selection-indicator layer draw only features whose flag is true,
 * so changing selection never rebuilds the geometry.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.common.ImageId
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.viewmodels.MapImageLoader
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.gte
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.toNumber
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfTransformation

class PlacesOverviewGeoJsonDataStore(
    private val context: Context
) {

    /**
     * The layers filter and style by these source ids and property keys, so a key written onto
     * features here must match the one read in the layer expressions below.
     */
    companion object {
        const val placesSourceId = "places.source.id"
        const val placesRadiusSourceId = "places.radius.source.id"

        const val clusterLayerId = "places-cluster"
        const val clusterSizeLayerId = "places-cluster-size"
        const val unclusteredLayerId = "places-unclustered-points"
        const val radiusLayerId = "radius"
        const val selectedPlaceIndicatorLayerId = "selected-place"

        const val placesIconUrlProperty = "places-icon_url"
        const val placeIdProperty = "place-id"
        const val selectedProperty = "place-selected"
        const val placeRadiusMProperty = "place-radius-m"
        const val placeCenterLatProperty = "lat"
        const val placeCenterLngProperty = "lng"

        /**
         * Must equal the name passed to Style.addImage in addSelectedPlaceIndicatorImage, or the
         * indicator layer has no icon to draw.
         */
        private const val selectedIndicatorImageId = "selected-place-indicator-img"
    }

    /**
     * Clustering groups nearby points at zoom levels up to 15 within a 24-pixel radius. Clustered
     * features carry point_count, which the cluster layers read.
     */
    val markerSource = GeoJsonSource.Builder(placesSourceId).apply {
            cluster(true)
            clusterMaxZoom(15)
            clusterRadius(24)
    }.build()

    val radiusSource = GeoJsonSource.Builder(placesRadiusSourceId).build()

    /**
     * Kept after init so selectPlace can mutate the same Feature objects and re-push them instead
     * of rebuilding them from places.
     */
    var markerFeatureCollection: FeatureCollection? = null
    var radiusFeatureCollection: FeatureCollection? = null

    /**
     * Needs the Style up front because marker images are registered on it before the sources
     * receive features that reference those image names.
     */
    fun init(
        places: Collection<PlaceViewModel>,
        mapboxStyle: Style,
        selectedPlaceId: String?
    ) {
        // Markers
        val markerSymbols = mutableListOf<Feature>()
        // Collects the ImageId of every place so marker images are set up once per image rather
        // than once per place.
        val markerImages = mutableSetOf<ImageId>()
        places.forEach { place ->
            val markerFeature = Feature.fromGeometry(
                Point.fromLngLat(
                    place.longitude.toDouble(),
                    place.latitude.toDouble()
                )
            ).apply {
                addStringProperty(placeIdProperty, place.id)

                val mapMarkerImage = ImageLoader.buildPlaceImageIdForMapMarker(place)
                markerImages.add(mapMarkerImage)

                // Stores the image name rather than the URL; unclusteredLayer resolves this
                // property per feature as its icon name.
                addStringProperty(placesIconUrlProperty, mapMarkerImage.toMapboxImageName())
                // When selectedPlaceId is null, no place matches, so no marker starts selected.
                addBooleanProperty(selectedProperty, place.id == selectedPlaceId)
                addNumberProperty(placeRadiusMProperty, place.radiusM)
            }

            markerSymbols.add(markerFeature)
        }

        // Two ImageId values can still share a Mapbox image name, so deduplicating by name
        // constructs one MapImageLoader per distinct name.
        markerImages.distinctBy { it.toMapboxImageName() }.forEach {
            MapImageLoader(
                it.toMapboxImageName(),
                it.iconUrl,
                mapboxStyle,
                context.resources,
                it.favorite,
                it.highlighted,
                true,
                it.placeholder)
        }

        markerFeatureCollection = FeatureCollection.fromFeatures(markerSymbols)

        // Radius features are built separately because they are polygons on their own unclustered
        // source, while markers are points on the clustered one.
        radiusFeatureCollection = getPlaceRadiusFeatureCollection(places, selectedPlaceId)

        update()
    }

    /**
     * Passing null, or an id no feature has, clears the selection on every marker and radius
     * feature.
     */
    fun selectPlace(placeId: String?) {
        // map is used only for its side effect: addBooleanProperty overwrites the flag on each
        // stored feature in place.
        markerFeatureCollection?.features()?.map { markerFeature ->
            markerFeature.addBooleanProperty(selectedProperty, markerFeature.getStringProperty(placeIdProperty) == placeId)
        }

        radiusFeatureCollection?.features()?.map { radiusFeature ->
            radiusFeature.addBooleanProperty(selectedProperty, radiusFeature.getStringProperty(placeIdProperty) == placeId)
        }

        // The mutated collections are handed to the sources again so the map re-reads the changed
        // flags.
        update()
    }

    /**
     * Does nothing for a collection that is still null, so calling it before init leaves the
     * sources unchanged.
     */
    fun update() {
        this.markerFeatureCollection?.let {
            markerSource.featureCollection(it)
        }
        this.radiusFeatureCollection?.let {
            radiusSource.featureCollection(it)
        }
    }

    private fun getPlaceRadiusFeatureCollection(
        places: Collection<PlaceViewModel>,
        selectedPlaceId: String? = null
    ): FeatureCollection {
        // TurfTransformation.circle approximates a circle of radiusM metres around the place as a
        // polygon.
        return places.map { place ->
            Feature.fromGeometry(
                TurfTransformation.circle(
                    Point.fromLngLat(place.longitude.toDouble(), place.latitude.toDouble()),
                    place.radiusM.toDouble(),
                    TurfConstants.UNIT_METRES)
            ).apply {
                addStringProperty(placeIdProperty, place.id)
                addBooleanProperty(selectedProperty, place.id == selectedPlaceId)
                // The centre is kept as properties because the feature's geometry is the circle,
                // not the point.
                addNumberProperty(placeCenterLatProperty, place.latitude)
                addNumberProperty(placeCenterLngProperty, place.longitude)
            }
        }.let {
            FeatureCollection.fromFeatures(it)
        }
    }

    fun radiusLayer(): FillLayer {
        return FillLayer(radiusLayerId, placesRadiusSourceId).apply {
            fillColor(ContextCompat.getColor(context, R.color.places_radius_filler))
            fillOpacity(0.2)
            // Only the selected place's circle is filled, drawn at 20% opacity.
            filter(
                eq(
                    get(selectedProperty),
                    literal(true)
                )
            )
        }
    }

    fun circleLayerForCluster() = CircleLayer(clusterLayerId, placesSourceId)
        .circleStrokeColor(ContextCompat.getColor(context, R.color.places_cluster_outline))
        .circleStrokeWidth(1.0)
        .circleOpacity(0.8)
        .circleColor(ContextCompat.getColor(context, R.color.whiteTextColor))
        .circleRadius(12.0)
        .apply {
            // Only cluster features carry point_count, so this layer draws circles for clusters
            // and not for single places.
            filter(gte(toNumber(get("point_count")), literal(1)))
        }

    /**
     * The {point_count} token shows each cluster's size on top of the circle from
     * circleLayerForCluster.
     */
    fun countLabelLayerForCluster() = SymbolLayer(clusterSizeLayerId, placesSourceId)
        .textField("{point_count}")
        .textSize(12.0)
        .textColor(ContextCompat.getColor(context, R.color.secondaryColor))
        .iconAllowOverlap(true)

    fun unclusteredLayer() = SymbolLayer(unclusteredLayerId, placesSourceId)
        .iconImage("{$placesIconUrlProperty}") // token resolved per feature to its icon name property
        .iconAnchor(IconAnchor.BOTTOM)
        .iconAllowOverlap(true)
        .iconIgnorePlacement(true)

    /**
     * Draws the shared indicator image, slightly smaller and translucent, above the marker of the
     * one place flagged as selected.
     */
    fun selectedPlaceIndicatorLayer() = SymbolLayer(selectedPlaceIndicatorLayerId, placesSourceId)
        .iconImage(selectedIndicatorImageId)
        .iconSize(0.8)
        .iconOpacity(0.7)
        .iconOffset(listOf(0.0, 5.0))
        .iconAnchor(IconAnchor.BOTTOM)
        .filter(
            eq(
                get(selectedProperty),
                literal(true)
            )
        )

    /**
     * Registers the bitmap under selectedIndicatorImageId so selectedPlaceIndicatorLayer can use
     * it.
     */
    fun addSelectedPlaceIndicatorImage(mapboxStyle: Style, resources: Resources) {
        val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_map_marker_selected_indicator)
        mapboxStyle.addImage(selectedIndicatorImageId, icon!!)
    }
}
