/*
 * Builds a clustered Mapbox GeoJSON source of animals' last positions and the layers that draw it.
 * init turns each animal with a location into a point feature carrying its id, name, marker image
 * name and a selected flag, registers the marker images with the style, and pushes the features
 * into source. selectAnimal later rewrites only the selected flags. Every layer factory reads from
 * the same source id, and the selection indicator layer needs addSelectedAnimalIndicatorImage to
 * have put its image into the style first. Until init runs, update and selectAnimal do nothing.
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
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.toNumber
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class AnimalOverviewGeoJsonDataStore(context: Context) {

    companion object {
        const val animalLastPositionSourceId = "animal.last.position.source.id"

        const val clusterLayerId = "cluster"
        const val clusterSizeLayerId = "cluster-size"
        const val unclusteredLayerId = "unclustered-points"
        const val selectedAnimalIndicatorLayerId = "selected-animal-indicator"

        const val animalIdProperty = "animal_id"
        const val animalNameProperty = "animal_name"
        const val speciesIconUrlProperty = "species_icon_url"
        private const val selectedProperty = "animal-selected"

        private const val selectedIndicatorImageId = "selected-indicator"
    }

    /**
     * Only the application context is kept; it supplies the colors for the layers and the
     * resources for the marker images.
     */
    private val mContext = context.applicationContext!!

    /**
     * Null until init. selectAnimal edits the features in it in place.
     */
    private var featureCollection: FeatureCollection? = null

    /**
     * The layers and the style use this source; points lying within a radius of 50 of each other
     * are merged into cluster features that carry point_count.
     */
    val source = GeoJsonSource.Builder(animalLastPositionSourceId)
            .cluster(true)
            .clusterRadius(50L)
            .build()

    /**
     * Animals without lastLocation get no feature and so are absent from the map; the selected
     * flag is true only for the animal whose id equals selectedAnimalId.
     */
    fun init(animals: Collection<AnimalViewModel>, mapboxStyle: Style, selectedAnimalId: String?) {
        val features = mutableListOf<Feature>()

        val deduplicatedAnimalImageIds = mutableSetOf<ImageId>()

        animals.forEach { animal ->
            animal.lastLocation?.let {
                // GeoJSON points take longitude before latitude, so swapping the arguments would
                // misplace every marker.
                val feature = Feature.fromGeometry(Point.fromLngLat(it.longitude.toDouble(), it.latitude.toDouble()))
                feature.addStringProperty(animalIdProperty, animal.id)
                feature.addStringProperty(animalNameProperty, animal.name)
                val imageId = ImageLoader.buildAnimalImageIdForMapMarker(animal)
                deduplicatedAnimalImageIds.add(imageId)
                // The feature stores the image name rather than the URL, so the icon token in
                // unclusteredLayer resolves to an image registered below.
                feature.addStringProperty(speciesIconUrlProperty, imageId.toMapboxImageName())
                feature.addBooleanProperty(selectedProperty, animal.id == selectedAnimalId)
                features.add(feature)
            }
        }

        // load each map image only once per image name
        val loadedImages = HashSet<String>()
        // The set above only removes equal ImageIds, but different ImageIds can still yield the
        // same Mapbox image name; this pass keeps only the first one per name. For example, two
        // ids that both map to "x" load a single image.
        val animalImages = deduplicatedAnimalImageIds.mapNotNull {
            if (loadedImages.add(it.toMapboxImageName())) {
                it
            } else {
                null
            }
        }

        // One MapImageLoader is constructed per distinct image name, with the style and resources;
        // the instance is not kept.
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

        // This replaces any earlier collection, so calling init again drops the previous features.
        featureCollection = FeatureCollection.fromFeatures(features)
        update()
    }

    /**
     * Rewrites the flag on every stored feature, so only features whose stored animal id equals
     * animalId end up selected; a null animalId unselects each feature that has an id.
     */
    fun selectAnimal(animalId: String?) {
        featureCollection?.features()?.forEach { feature ->
            feature.addBooleanProperty(
                    selectedProperty,
                    feature.getStringProperty(animalIdProperty) == animalId
            )
        }

        // The features were changed in place, so the collection has to be handed to the source
        // again before the map shows the new selection.
        update()
    }

    /**
     * Publishes the current collection to source; it is a no-op before init.
     */
    fun update() {
        featureCollection?.let {
            source.featureCollection(it)
        }
    }

    fun circleLayerForCluster(): CircleLayer {
        val circleLayer = CircleLayer(clusterLayerId, animalLastPositionSourceId)
        circleLayer.circleStrokeColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
        circleLayer.circleStrokeWidth(1.0)
        circleLayer.circleOpacity(0.8)
        circleLayer.circleColor(ContextCompat.getColor(mContext, R.color.whiteTextColor))
        circleLayer.circleRadius(12.0)

        // Only cluster features carry point_count. Unclustered animals lack it, convert to 0 and
        // fail the ≥ 1 test, so this layer draws cluster circles only.
        circleLayer.filter(Expression.gte(toNumber { get("point_count") }, literal(1L)))

        return circleLayer
    }

    fun countLabelLayerForCluster(): SymbolLayer {
        return SymbolLayer(clusterSizeLayerId, animalLastPositionSourceId)
                .textField("{point_count}")
                .textSize(12.0)
                .textColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
                .iconAllowOverlap(true)
    }

    /**
     * The "{species_icon_url}" token picks each feature's image by the name stored in init. The
     * bottom anchor places the icon above the point, and the overlap and placement settings stop
     * markers from hiding one another in collisions.
     */
    fun unclusteredLayer(): SymbolLayer {
        return SymbolLayer(unclusteredLayerId, animalLastPositionSourceId)
                .iconImage("{" + speciesIconUrlProperty + "}")
                .iconAnchor(IconAnchor.BOTTOM)
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
    }

    /**
     * Shows the indicator only where the selected flag is true, using the image added by
     * addSelectedAnimalIndicatorImage, shifted 5 units down from its bottom anchor.
     */
    fun selectedAnimalIndicatorLayer(): SymbolLayer {
        return SymbolLayer(selectedAnimalIndicatorLayerId, animalLastPositionSourceId)
                .iconImage(selectedIndicatorImageId)
                .iconSize(.8)
                .iconOpacity(0.7)
                .iconOffset(listOf(0.0, 5.0))
                .iconAnchor(IconAnchor.BOTTOM)
                .filter(Expression.eq(Expression.get(selectedProperty), literal(true)))
    }

    /**
     * Registers the indicator bitmap under the id that selectedAnimalIndicatorLayer references; a
     * null style means nothing is added.
     */
    fun addSelectedAnimalIndicatorImage(mapboxStyle: Style?, resources: Resources) {
        mapboxStyle?.addImage(
                selectedIndicatorImageId,
                BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_map_marker_selected_indicator
                )
        )
    }

}
