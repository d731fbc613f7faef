/*
 * Provides a second clustered animal source and layer set whose source, layer and most property
 * ids differ from those of AnimalOverviewGeoJsonDataStore, so both sets can be added to one style.
 * init converts each animal with a last location into a point feature holding its id, name, marker
 * image name and selected flag, registers each marker image once by name, and publishes the
 * collection through update; selectAnimal then flips the flags. Clustering stops above zoom 15 and
 * uses a radius of 22, and the cluster styling uses the green color. The indicator layer depends
 * on addSelectedAnimalIndicatorImage having added its image.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.ui.common.ImageId
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.viewmodels.MapImageLoader
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class HighlightedAnimalOverviewGeoJsonDataStore(context: Context) {

    companion object {
        const val animalLastPositionSourceId = "highlighted-animal.last.position.source.id"

        const val clusterLayerId = "highlighted-cluster"
        const val clusterSizeLayerId = "highlighted-cluster-size"
        const val unclusteredLayerId = "highlighted-unclustered-points"
        const val selectedAnimalIndicatorLayerId = "selected-highlighted-animal-indicator"

        const val animalIdProperty = "highlighted-animal_id"
        const val animalNameProperty = "highlighted-animal_name"
        const val speciesIconUrlProperty = "species_icon_url"
        private const val selectedProperty = "highlighted-animal-selected"

        private const val selectedIndicatorImageId = "highlighted-selected-indicator"
    }

    /**
     * Only the application context is held; it provides the green and white colors and the
     * resources passed to the image loader.
     */
    private val mContext = context.applicationContext!!

    /**
     * Null until init, so update and selectAnimal are no-ops before it; afterwards its features
     * are mutated in place.
     */
    private var featureCollection: FeatureCollection? = null

    /**
     * Features are clustered only up to zoom 15, so beyond that every animal shows as its own
     * marker even when points touch; the radius of 22 merges only close neighbours.
     */
    val source = GeoJsonSource.Builder(animalLastPositionSourceId)
            .cluster(true)
            .clusterMaxZoom(15)
            .clusterRadius(22)
            .build()

    /**
     * An animal without lastLocation produces no feature; the selected flag is true only where
     * animal.id equals selectedAnimalId.
     */
    fun init(animals: Collection<AnimalViewModel>, mapboxStyle: Style, selectedAnimalId: String?) {
        val features = mutableListOf<Feature>()

        val deduplicatedAnimalImageIds = mutableSetOf<ImageId>()

        animals.forEach { animal ->
            animal.lastLocation?.let {
                // Point.fromLngLat takes longitude first, matching GeoJSON coordinate order.
                val feature = Feature.fromGeometry(Point.fromLngLat(it.longitude.toDouble(), it.latitude.toDouble()))
                feature.addStringProperty(animalIdProperty, animal.id)
                feature.addStringProperty(animalNameProperty, animal.name)
                val imageId = ImageLoader.buildAnimalImageIdForMapMarker(animal)
                deduplicatedAnimalImageIds.add(imageId)
                // Stores the Mapbox image name that the icon token in unclusteredLayer reads, and
                // that must match a name registered below.
                feature.addStringProperty(speciesIconUrlProperty, imageId.toMapboxImageName())
                feature.addBooleanProperty(selectedProperty, animal.id == selectedAnimalId)
                features.add(feature)
            }
        }

        // load each map image only once per image name
        val loadedImages = HashSet<String>()
        // Equal ImageIds are already merged by the set, but distinct ImageIds can share one image
        // name; HashSet.add returns false for a repeated name, so only the first ImageId per name
        // is kept.
        val animalImages = deduplicatedAnimalImageIds.mapNotNull {
            if (loadedImages.add(it.toMapboxImageName())) {
                it
            } else {
                null
            }
        }

        // Constructs one MapImageLoader per remaining image name, with the style, resources and
        // the ImageId's favorite, highlighted and placeholder values; the instance is not kept.
        animalImages.forEach {
            MapImageLoader(
                    it.toMapboxImageName(),
                    it.iconUrl,
                    mapboxStyle,
                    mContext.resources,
                    it.favorite,
                    it.highlighted,
                    false,
                    it.placeholder,
            )
        }

        // Replaces the previous collection entirely before it is published.
        featureCollection = FeatureCollection.fromFeatures(features)
        update()
    }

    /**
     * Each stored feature is flagged true only when its highlighted-animal_id equals animalId;
     * update must follow because the source holds the collection that was given to it before.
     */
    fun selectAnimal(animalId: String?) {
        featureCollection?.features()?.forEach { feature ->
            feature.addBooleanProperty(
                    selectedProperty,
                    feature.getStringProperty(animalIdProperty) == animalId
            )
        }

        update()
    }

    fun update() {
        featureCollection?.let {
            source.featureCollection(it)
        }
    }

    fun circleLayerForCluster(): CircleLayer {
        val circleLayer = CircleLayer(clusterLayerId, animalLastPositionSourceId)
        circleLayer.circleStrokeColor(ContextCompat.getColor(mContext, R.color.greenColor))
        circleLayer.circleStrokeWidth(1.0)
        circleLayer.circleOpacity(0.8)
        circleLayer.circleColor(ContextCompat.getColor(mContext, R.color.whiteTextColor))
        circleLayer.circleRadius(12.0)

        // point_count exists only on cluster features, so single animals convert to 0, fail the ≥
        // 1 check and are left to unclusteredLayer.
        circleLayer.filter(Expression.gte(Expression.toNumber(get(key = "point_count")), Expression.literal(1)))

        return circleLayer
    }

    fun countLabelLayerForCluster(): SymbolLayer {
        // The label shows the cluster's point_count in the same green as the circle stroke.
        return SymbolLayer(clusterSizeLayerId, animalLastPositionSourceId)
                .textField("{point_count}")
                .textSize(12.0)
                .textColor(ContextCompat.getColor(mContext, R.color.greenColor))
                .iconAllowOverlap(true)
    }

    /**
     * Each marker image is chosen through the species_icon_url token; overlap is allowed and
     * placement is ignored, so markers are not dropped in collisions.
     */
    fun unclusteredLayer(): SymbolLayer {
        return SymbolLayer(unclusteredLayerId, animalLastPositionSourceId)
                .iconImage("{" + speciesIconUrlProperty + "}")
                .iconAnchor(IconAnchor.BOTTOM)
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
    }

    /**
     * Only features whose selected flag is true pass the filter; the icon is drawn at 0.8 size and
     * 0.7 opacity, offset 5 units down.
     */
    fun selectedAnimalIndicatorLayer(): SymbolLayer {
        return SymbolLayer(selectedAnimalIndicatorLayerId, animalLastPositionSourceId)
                .iconImage(selectedIndicatorImageId)
                .iconSize(.8)
                .iconOpacity(0.7)
                .iconOffset(listOf(0.0, 5.0))
                .iconAnchor(IconAnchor.BOTTOM)
                .filter(Expression.eq(get(key = selectedProperty), Expression.literal(true)))
    }

    /**
     * Adds the indicator image under selectedIndicatorImageId, the name the indicator layer looks
     * up; the decoded bitmap is required to be non-null, and with a null style nothing happens.
     */
    fun addSelectedAnimalIndicatorImage(mapboxStyle: Style?, resources: Resources) {
        mapboxStyle?.addImage(
                selectedIndicatorImageId,
                BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_map_marker_selected_indicator
                )!!
        )
    }
}
