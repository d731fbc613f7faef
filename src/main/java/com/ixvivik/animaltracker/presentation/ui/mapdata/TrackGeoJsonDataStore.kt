/*
 * Turns a set of tracks into one GeoJSON source and supplies the Mapbox layers that draw from it.
 * Each track adds a MultiPoint of its waypoints and a LineString polyline, plus a Point at its
 * last location if it has any locations. Each layer picks its features out of the shared source
 * with a property filter. init, or next, rebuilds the whole feature collection and pushes it to
 * the source through update. Layers refer to marker, waypoint and callout images by id, so the
 * add*Image and addCalloutView methods have to put those images on the style for the icons to
 * show.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.SymbolGenerator
import com.ixvivik.animaltracker.presentation.ui.viewmodels.MapImageLoader
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.utils.ColorUtils
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

class TrackGeoJsonDataStore(private val context: Context) {

    companion object {
        /**
         * Keys of the feature properties written in init and read by the layer filters and
         * expressions below. Renaming a key changes both the writer and the readers.
         */
        const val animalIdPropertyKey = "animal-id"
        private const val selectedPropertyKey = "selected"
        private const val lineColorPropertyKey = "line-color"
        private const val lineWidthPropertyKey = "line-width"
        private const val tabIdPropertyKey = "tab-id"
        private const val animalNamePropertyKey = "animal-name"
        private const val sourceTypePropertyKey = "source-type"
        /**
         * Marks the current-position features. The two current-position layers show only features
         * carrying this value.
         */
        private const val currentPositionSourceTypeValue = "current-position"
        private const val imageIdPropertyKey = "image-id"

        /**
         * Line widths for deselected and selected tracks. They are stored on each line feature and
         * read back by polylineLayer's lineWidth expression.
         */
        private const val widthDeselected = 2F
        private const val widthSelected = 3F

        /**
         * The layers below name their source as the literal "track-source", so that literal has to
         * stay equal to sourceId.
         */
        const val sourceId = "track-source"
        const val polylineLayerId = "polyline-layer"
        const val waypointLayerId = "waypoint-layer"
        const val currentPositionDotLayerId = "current-position-marker-layer"
        const val currentPositionDotImgId = "current-position-marker-img"
        const val currentPositionIconLayerId = "current-position-layer"
        const val waypointImgId = "waypoint-img"
        const val calloutLayerId = "callout-layer"
    }

    /**
     * The single source that every layer here draws from. It starts empty and is filled by update.
     */
    val source = GeoJsonSource.Builder(sourceId).build()

    /**
     * Stays null until the first init, and update does nothing while it is null.
     */
    private var featureCollection: FeatureCollection? = null

    /**
     * Selection uses StringUtils.equals, which treats two nulls as equal. So when selectedAnimalId
     * is null, any track without an animal is drawn as selected. The order of the tracks matters,
     * because each track's line colour depends on its index.
     */
    fun init(tracks: Collection<TrackViewModel>, selectedAnimalId: String?) {
        val features = mutableListOf<Feature>()
        tracks.forEachIndexed { index, track ->
            // waypoints
            val points = mutableListOf<Point>()
            // Point.fromLngLat takes longitude first, then latitude.
            track.locations.forEach { viewModel ->
                points.add(Point.fromLngLat(viewModel.longitude.toDouble(), viewModel.latitude.toDouble()))
            }

            // The track is stored as a LineString for the polyline layer, and its locations as a
            // MultiPoint for the waypoint layer. An empty location list still yields features, just
            // with no coordinates.
            val waypointFeature = Feature.fromGeometry(MultiPoint.fromLngLats(points))
            // The waypoint feature carries only a tab id, so the tab-filtered layers match it and
            // the current-position and callout layers do not.
            waypointFeature.addStringProperty(tabIdPropertyKey, track.tabId)
            features.add(waypointFeature)
            val lineFeature = Feature.fromGeometry(LineString.fromLngLats(points))
            lineFeature.addStringProperty(animalIdPropertyKey, track.animalOfTrack?.id)
            // A selected track's line gets width 3, and every other line gets width 2.
            lineFeature.addNumberProperty(lineWidthPropertyKey, if (StringUtils.equals(track.animalOfTrack?.id, selectedAnimalId)) widthSelected else widthDeselected)
            lineFeature.addStringProperty(tabIdPropertyKey, track.tabId)
            lineFeature.addStringProperty(lineColorPropertyKey, getPolylineColor(index, tracks.size))
            features.add(lineFeature)

            // current position
            track.locations.lastOrNull()?.apply {
                // The last location counts as the current position. This feature has no tab id, so
                // the current-position layers find it by its source-type property instead.
                val currentPositionFeature = Feature.fromGeometry(Point.fromLngLat(longitude.toDouble(), latitude.toDouble()))
                currentPositionFeature.addStringProperty(animalIdPropertyKey, track.animalOfTrack?.id)
                // calloutLayer reads this flag, so a callout appears only at the selected animal's
                // current position.
                currentPositionFeature.addBooleanProperty(selectedPropertyKey, StringUtils.equals(track.animalOfTrack?.id, selectedAnimalId))
                currentPositionFeature.addStringProperty(animalNamePropertyKey, track.animalOfTrack?.name)
                currentPositionFeature.addStringProperty(sourceTypePropertyKey, currentPositionSourceTypeValue)
                // This must match the name that addCurrentPositionImage returns for the same
                // animal. Both names come from toMapboxImageName on
                // buildAnimalImageIdForMapMarker.
                currentPositionFeature.addStringProperty(imageIdPropertyKey, ImageLoader.buildAnimalImageIdForMapMarker(track.animalOfTrack).toMapboxImageName())
                features.add(currentPositionFeature)
            }

        }

        // Replaces the previous collection as a whole, so features of tracks no longer passed in
        // disappear.
        featureCollection = FeatureCollection.fromFeatures(features)
        update()
    }

    /**
     * Does not apply a diff. It rebuilds every feature through init.
     */
    fun next(visibleLocations: List<TrackViewModel>, selectedAnimalId: String?) {
        init(visibleLocations, selectedAnimalId)
    }

    /**
     * Re-sends the stored collection to the source without rebuilding it.
     */
    fun update() {
        featureCollection?.let { source.featureCollection(it) }
    }

    /**
     * Shows only features of the given tab, with the colour and width read from each feature's own
     * properties.
     */
    fun polylineLayer(tabId: String): Layer = LineLayer("polyline-layer", "track-source")
        .lineColor(get(lineColorPropertyKey))
        .lineWidth(get(lineWidthPropertyKey))
        .filter(eq(get(tabIdPropertyKey), literal(tabId)))

    /**
     * The icon is drawn only once addWaypointImage has put waypointImgId on the style.
     */
    fun waypointLayer(tabId: String): Layer = SymbolLayer("waypoint-layer", "track-source")
        .iconAllowOverlap(true)
        .iconImage(waypointImgId)
        .filter(eq(get(tabIdPropertyKey), literal(tabId)))

    /**
     * The hasStyleImage check means repeated calls on the same style decode and add the bitmap
     * only once.
     */
    fun addCurrentPositionDotImage(mapboxStyle: Style) {
        if (!mapboxStyle.hasStyleImage(currentPositionDotImgId)) {
            val img: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_map_marker_current_position_8dp)
            mapboxStyle.addImage(currentPositionDotImgId, img)
        }
    }

    fun addWaypointImage(mapboxStyle: Style) {
        if (!mapboxStyle.hasStyleImage(waypointImgId)) {
            val img: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_map_marker_waypoint_8dp)
            mapboxStyle.addImage(waypointImgId, img)
        }
    }

    /**
     * Centres the dot on the position. The icon layer below uses the same filter but a BOTTOM
     * anchor, so the animal marker stands on top of the dot.
     */
    fun currentPositionDotLayer(): Layer = SymbolLayer(currentPositionDotLayerId, "track-source")
        .iconImage(currentPositionDotImgId)
        .iconAnchor(IconAnchor.CENTER)
        .iconAllowOverlap(true)
        .filter(eq(get(sourceTypePropertyKey), literal(currentPositionSourceTypeValue)))

    fun currentPositionIconLayer(): Layer = SymbolLayer(currentPositionIconLayerId, "track-source")
        .iconImage(get(imageIdPropertyKey))
        .iconAnchor(IconAnchor.BOTTOM)
        .iconAllowOverlap(true)
        .filter(eq(get(sourceTypePropertyKey), literal(currentPositionSourceTypeValue)))


    /**
     * Returns the same image name that init writes into the image-id property, so
     * currentPositionIconLayer can find the marker.
     */
    fun addCurrentPositionImage(mapboxStyle: Style, animal: AnimalViewModel): String {
        val animalImageId = ImageLoader.buildAnimalImageIdForMapMarker(animal)
        val markerImgId = animalImageId.toMapboxImageName()
        MapImageLoader(
            imageName = markerImgId,
            imageUrl = animalImageId.iconUrl,
            style = mapboxStyle,
            resources = context.resources,
            isFavorite = animalImageId.favorite,
            isHighlighted = animalImageId.highlighted,
            false,
            placeholder = animalImageId.placeholder
        )

        return animalImageId.toMapboxImageName()
    }

    /**
     * "{animal-id}" is filled in from each feature's animal-id property, which gives the same name
     * that addCalloutView registers. The offset moves the callout 18 units left of its top-left
     * anchor.
     */
    fun calloutLayer(): SymbolLayer = SymbolLayer(calloutLayerId, "track-source")
        .iconImage("callout-{animal-id}")
        .iconAnchor(IconAnchor.TOP_LEFT)
        .iconOffset(listOf(-18.0, 0.0))
        .iconAllowOverlap(true)
        .filter(eq(get(selectedPropertyKey), literal(true)))

    /**
     * The view is inflated without a parent and its title is set. SymbolGenerator then turns it
     * into a bitmap, which is stored as "callout-" plus the animal id.
     */
    fun addCalloutView(layoutInflater: LayoutInflater, mapboxStyle: Style, animal: AnimalViewModel) {
        val view = layoutInflater.inflate(R.layout.view_map_callout, null)
        val animalId = animal.id
        val animalName = animal.name

        val label = view.findViewById<TextView>(R.id.title)
        label.let {
            it.text = animalName
        }

        val imgId = "callout-$animalId"

        val callout = SymbolGenerator.generate(view)

        mapboxStyle.addImage(imgId, callout)
    }

    /**
     * Keeps the accent colour's hue and value and changes only the saturation, which grows with
     * the track's index. With a single track, the accent colour is returned as it is.
     */
    private fun getPolylineColor(currentAnimal: Int, animalCount: Int): String {
        val colorHsv = FloatArray(3)
        val baseColor = ContextCompat.getColor(context, R.color.accent)

        if (animalCount == 1) {
            return ColorUtils.colorToRgbaString(baseColor)
        }

        Color.colorToHSV(baseColor, colorHsv)
        // Saturation = 0.8 / n × (i + 1) + 0.2. For n = 4 this gives 0.4, 0.6, 0.8 and 1.0 for i =
        // 0 to 3, so the last track is always fully saturated. Zero tracks never reach this line,
        // because init's loop does not run.
        colorHsv[1] = 0.8f / animalCount.toFloat() * (currentAnimal + 1) + 1 - 0.8f

        Timber.v("Color of animal %d/%d is %s", currentAnimal, animalCount, colorHsv.contentToString())

        return ColorUtils.colorToRgbaString(Color.HSVToColor(colorHsv))
    }
}
