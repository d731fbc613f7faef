/*
 * Draws animals, highlighted animals, places and fences on a Mapbox Style, using one GeoJSON data
 * store for each kind. Construction runs init(). For each store, init() removes its old layers and
 * source, adds the source again, and stacks the layers. showContentOnMap() keeps the incoming
 * collections, splits animals on isHighlighted and loads each store, then update() pushes all
 * four. refresh() rebuilds every source and layer, then reloads the stores from the kept
 * collections with the given selection ids. Layers are removed by literal ids, so only layers
 * whose ids equal those strings are cleared.
 */
package com.ixvivik.animaltracker.presentation.ui.viewmodels

import android.content.Context
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.MapOverviewContentViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.mapdata.AnimalOverviewGeoJsonDataStore
import com.ixvivik.animaltracker.presentation.ui.mapdata.FencesOverviewGeoJsonDataStore
import com.ixvivik.animaltracker.presentation.ui.mapdata.HighlightedAnimalOverviewGeoJsonDataStore
import com.ixvivik.animaltracker.presentation.ui.mapdata.PlacesOverviewGeoJsonDataStore
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.sources.addSource
import timber.log.Timber

/**
 * The four data stores default to new instances built from context, except the fences store, which
 * takes no argument. Any of them can be supplied instead.
 */
class AnimalOverviewViewModel(private val mapStyle: Style,
                              private val context: Context,
                              private val mAnimalOverviewGeoJsonDataStore: AnimalOverviewGeoJsonDataStore = AnimalOverviewGeoJsonDataStore(context),
                              private val mHighlightedAnimalOverviewGeoJsonDataStore: HighlightedAnimalOverviewGeoJsonDataStore = HighlightedAnimalOverviewGeoJsonDataStore(context),
                              private val mPlacesOverviewGeoJsonDataStore: PlacesOverviewGeoJsonDataStore = PlacesOverviewGeoJsonDataStore(context),
                              private val mFencesOverviewGeoJsonDataStore: FencesOverviewGeoJsonDataStore = FencesOverviewGeoJsonDataStore()) {
    /**
     * Holds the last full animal list, highlighted or not, and keeps it across calls.
     */
    var mAllAnimals: Collection<AnimalViewModel> = emptyList()
    /**
     * This list and mHighlightedAnimals are kept so refresh() can reload the stores without new
     * content.
     */
    private var mNonHighlightedAnimals: List<AnimalViewModel> = emptyList()
    private var mHighlightedAnimals: List<AnimalViewModel> = emptyList()
    var mPlaces: Collection<PlaceViewModel> = emptyList()
    var mFences: Collection<FenceViewModel> = emptyList()

    companion object {
        const val zoomLevelOnwLocation = 10.0
    }

    /**
     * A null argument, or a null animals, places or fences field, leaves the previous collection
     * and store data as they were. update() still runs in every case. Every store is loaded with a
     * null selection id.
     */
    fun showContentOnMap(mapOverviewContentViewModel: MapOverviewContentViewModel?) {
        mapOverviewContentViewModel?.animals?.let {
            mAllAnimals = it
            // filterNot here and filter below split the list, so each animal lands in exactly one
            // store. For example, with three animals of which one is highlighted, two go to the
            // plain store and one to the highlighted store.
            mNonHighlightedAnimals = it.filterNot { anAnimalViewModel -> anAnimalViewModel.isHighlighted }
            mAnimalOverviewGeoJsonDataStore.init(mNonHighlightedAnimals, mapStyle, null)

            mHighlightedAnimals = mAllAnimals.filter { anAnimalViewModel -> anAnimalViewModel.isHighlighted }
            mHighlightedAnimalOverviewGeoJsonDataStore.init(mHighlightedAnimals, mapStyle, null)
        }
        mapOverviewContentViewModel?.places?.let {
            mPlaces = it
            mPlacesOverviewGeoJsonDataStore.init(mPlaces, mapStyle, null)
        }
        mapOverviewContentViewModel?.fences?.let { mFences = it
            mFencesOverviewGeoJsonDataStore.init(mFences)}
        update()
    }

    /**
     * Acts only on the non-highlighted store. Highlighted animals are selected through
     * selectHighlightedAnimal().
     */
    fun selectAnimal(animalId: String?) {
        mAnimalOverviewGeoJsonDataStore.selectAnimal(animalId)
    }

    /**
     * The layers are removed before their source because Mapbox does not remove a source that
     * layers still use. If removal fails, the error is only logged, and addSource is still
     * attempted.
     */
    private fun initAnimalSourceAndLayers() {
        removeAnimalLayers()

        if (mapStyle.styleSourceExists(mAnimalOverviewGeoJsonDataStore.source.sourceId)) {
            val result = mapStyle.removeStyleSource(mAnimalOverviewGeoJsonDataStore.source.sourceId)
            result.error?.let { Timber.w(it) }
        }
        mapStyle.addSource(mAnimalOverviewGeoJsonDataStore.source)
        // The indicator image is registered on the style before addAnimalLayers() adds the layers.
        mAnimalOverviewGeoJsonDataStore.addSelectedAnimalIndicatorImage(mapStyle, context.resources)
        addAnimalLayers()
    }

    /**
     * The indicator layer is added at the default position. Cluster circles, count labels and
     * unclustered points are then each placed relative to the layer added just before, using
     * AboveLayerPosition. Persistent layers are kept by Mapbox when the style reloads.
     */
    private fun addAnimalLayers() {
        val symbolLayer = mAnimalOverviewGeoJsonDataStore.selectedAnimalIndicatorLayer()
        mapStyle.addPersistentLayer(symbolLayer)

        val circleLayer = mAnimalOverviewGeoJsonDataStore.circleLayerForCluster()
        mapStyle.addPersistentLayer(circleLayer, AboveLayerPosition(symbolLayer.layerId).position)

        val textLayer = mAnimalOverviewGeoJsonDataStore.countLabelLayerForCluster()
        mapStyle.addPersistentLayer(textLayer, AboveLayerPosition(circleLayer.layerId).position)

        val unclustered = mAnimalOverviewGeoJsonDataStore.unclusteredLayer()
        mapStyle.addPersistentLayer(unclustered, AboveLayerPosition(textLayer.layerId).position)
    }

    /**
     * These literal ids must equal the ids the animal store gives its layers, or the old layers
     * stay on the map.
     */
    private fun removeAnimalLayers() {
        removeLayer("cluster")
        removeLayer("cluster-size")
        removeLayer("unclustered-points")
        removeLayer("selected-animal-indicator")
    }

    fun selectPlace(placeId: String?) {
        mPlacesOverviewGeoJsonDataStore.selectPlace(placeId)
    }

    /**
     * Places use two sources, markers and radius circles, and each is replaced separately before
     * the indicator image and layers are added.
     */
    private fun initPlacesSourceAndLayers() {
        removePlaceLayers()

        if (mapStyle.styleSourceExists(mPlacesOverviewGeoJsonDataStore.markerSource.sourceId)) {
            val result = mapStyle.removeStyleSource(mPlacesOverviewGeoJsonDataStore.markerSource.sourceId)
            result.error?.let { Timber.w(it) }
        }
        mapStyle.addSource(mPlacesOverviewGeoJsonDataStore.markerSource)

        if (mapStyle.styleSourceExists(mPlacesOverviewGeoJsonDataStore.radiusSource.sourceId)) {
            val result = mapStyle.removeStyleSource(mPlacesOverviewGeoJsonDataStore.radiusSource.sourceId)
            result.error?.let { Timber.w(it) }
        }
        mapStyle.addSource(mPlacesOverviewGeoJsonDataStore.radiusSource)

        mPlacesOverviewGeoJsonDataStore.addSelectedPlaceIndicatorImage(mapStyle, context.resources)

        addPlaceLayers()
    }

    private fun addPlaceLayers() {
        removePlaceLayers()

        // The indicator and radius layers use plain addLayer, unlike the persistent cluster, label
        // and unclustered layers below.
        val symbolLayer = mPlacesOverviewGeoJsonDataStore.selectedPlaceIndicatorLayer()
        mapStyle.addLayer(symbolLayer)

        val fillLayer = mPlacesOverviewGeoJsonDataStore.radiusLayer()
        mapStyle.addLayer(fillLayer)

        val circleLayer = mPlacesOverviewGeoJsonDataStore.circleLayerForCluster()
        mapStyle.addPersistentLayer(circleLayer, AboveLayerPosition(symbolLayer.layerId).position)

        val textLayer = mPlacesOverviewGeoJsonDataStore.countLabelLayerForCluster()
        mapStyle.addPersistentLayer(textLayer, AboveLayerPosition(circleLayer.layerId).position)

        val unclustered = mPlacesOverviewGeoJsonDataStore.unclusteredLayer()
        mapStyle.addPersistentLayer(unclustered, AboveLayerPosition(textLayer.layerId).position)
    }

    private fun removePlaceLayers() {
        removeLayer("places-cluster")
        removeLayer("places-cluster-size")
        removeLayer("places-unclustered-points")
        removeLayer("radius")
        removeLayer("selected-place")
    }

    /**
     * Fences have one source and one layer, replaced in the same remove-then-add order as the
     * other kinds.
     */
    private fun initFencesSourceAndLayers() {
        removeFencesLayers()
        if (mapStyle.styleSourceExists(mFencesOverviewGeoJsonDataStore.fencesSource.sourceId)) {
            val result = mapStyle.removeStyleSource(mFencesOverviewGeoJsonDataStore.fencesSource.sourceId)
            result.error?.let { Timber.w(it) }
        }
        mapStyle.addSource(mFencesOverviewGeoJsonDataStore.fencesSource)
        addFencesLayers()
    }

    private fun removeFencesLayers() {
        removeLayer("fences.layer.id")
    }

    private fun addFencesLayers() {
        removeFencesLayers()
        // The fence layer goes directly below the animal cluster-circle layer, so the animal
        // layers must already exist. init() ensures this by building the animal layers before the
        // fence layers.
        mapStyle.addPersistentLayer(mFencesOverviewGeoJsonDataStore.fencesLayer, LayerPosition(null, mAnimalOverviewGeoJsonDataStore.circleLayerForCluster().layerId, null))
    }

    fun selectHighlightedAnimal(animalId: String?) {
        mHighlightedAnimalOverviewGeoJsonDataStore.selectAnimal(animalId)
    }

    /**
     * This uses the same four-layer stack as the plain animal layers, built from the highlighted
     * store, whose layer ids removeHighlightedAnimalLayers() expects to carry a "highlighted"
     * prefix.
     */
    private fun addHighlightedAnimalLayers() {
        removeHighlightedAnimalLayers()
        val symbolLayer = mHighlightedAnimalOverviewGeoJsonDataStore.selectedAnimalIndicatorLayer()
        mapStyle.addPersistentLayer(symbolLayer)

        val circleLayer = mHighlightedAnimalOverviewGeoJsonDataStore.circleLayerForCluster()
        mapStyle.addPersistentLayer(circleLayer, AboveLayerPosition(symbolLayer.layerId).position)

        val textLayer = mHighlightedAnimalOverviewGeoJsonDataStore.countLabelLayerForCluster()
        mapStyle.addPersistentLayer(textLayer, AboveLayerPosition(circleLayer.layerId).position)

        val unclustered = mHighlightedAnimalOverviewGeoJsonDataStore.unclusteredLayer()
        mapStyle.addPersistentLayer(unclustered, AboveLayerPosition(textLayer.layerId).position)
    }

    private fun initHighlightedAnimalSourceAndLayers() {
        removeHighlightedAnimalLayers()

        if (mapStyle.styleSourceExists(mHighlightedAnimalOverviewGeoJsonDataStore.source.sourceId)) {
            val result = mapStyle.removeStyleSource(mHighlightedAnimalOverviewGeoJsonDataStore.source.sourceId)
            result.error?.let { Timber.w(it) }
        }
        mapStyle.addSource(mHighlightedAnimalOverviewGeoJsonDataStore.source)
        mHighlightedAnimalOverviewGeoJsonDataStore.addSelectedAnimalIndicatorImage(mapStyle, context.resources)
        addHighlightedAnimalLayers()
    }

    private fun removeHighlightedAnimalLayers() {
        removeLayer("highlighted-cluster")
        removeLayer("highlighted-cluster-size")
        removeLayer("highlighted-unclustered-points")
        removeLayer("selected-highlighted-animal-indicator")
    }

    /**
     * Only asks each store to push its current data. No layers or sources are rebuilt here.
     */
    fun update() {
        mAnimalOverviewGeoJsonDataStore.update()
        mPlacesOverviewGeoJsonDataStore.update()
        mHighlightedAnimalOverviewGeoJsonDataStore.update()
        mFencesOverviewGeoJsonDataStore.update()
    }

    /**
     * An id missing from the style is skipped quietly. A failed removal is logged instead of
     * thrown.
     */
    private fun removeLayer(layerId: String) {
        if (mapStyle.styleLayerExists(layerId)) {
            val result = mapStyle.removeStyleLayer(layerId)
            result.error?.let { Timber.w(it) }
        }
    }

    /**
     * This block comes after the property initializers, so the collection fields already hold
     * empty lists when init() builds the map layers during construction.
     */
    init {
        init()
    }

    /**
     * Order matters: the fence layer is placed relative to an animal layer, so fences come last.
     */
    private fun init() {
        initAnimalSourceAndLayers()
        initHighlightedAnimalSourceAndLayers()
        initPlacesSourceAndLayers()
        initFencesSourceAndLayers()
    }

    /**
     * The same selectedAnimalId goes to both animal stores, because an id can belong to either
     * list.
     */
    fun refresh(selectedAnimalId: String?, selectedPlaceId: String?) {
        init()
        mAnimalOverviewGeoJsonDataStore.init(mNonHighlightedAnimals, mapStyle, selectedAnimalId)
        mHighlightedAnimalOverviewGeoJsonDataStore.init(mHighlightedAnimals, mapStyle, selectedAnimalId)
        mPlacesOverviewGeoJsonDataStore.init(mPlaces, mapStyle, selectedPlaceId)
        mFencesOverviewGeoJsonDataStore.init(mFences)
        update()
    }
}
