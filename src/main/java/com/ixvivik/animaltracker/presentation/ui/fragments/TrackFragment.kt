/*
 * Replays recorded animal tracks on a Mapbox map against a timeline that the host activity drives.
 * The presenter delivers a Table whose rows are tab ids, whose columns are animals and whose cells
 * hold each animal's track. The fragment publishes the tab titles to the host, picks the first tab
 * with more than one distinct position, fits the camera and, once the camera flight ends, hands
 * the tracks to the host. The host then reports needle positions through onNeedlePositionChanged.
 * For each position, the fragment keeps the locations up to that time, feeds them to
 * TrackGeoJsonDataStore and rebuilds the map layers. Taps on the map select or deselect animals,
 * and a draggable scene overlay that snaps to the screen corners shows the current activity type.
 * onAttach has to run first to set the callback and data store, and the first style load is what
 * starts the data fetch.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.ixvivik.animaltracker.domain.model.TrackActivityType
import com.ixvivik.animaltracker.domain.model.TrackSpeed
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentMapBinding
import com.ixvivik.animaltracker.presentation.presenters.AnimalTracksPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel
import com.ixvivik.animaltracker.presentation.ui.mapdata.TrackGeoJsonDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.collect.HashBasedTable
import com.google.common.collect.Lists
import com.google.common.collect.Table
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDateTime

private const val BUNDLE_ANIMAL_IDs = "bundle_animal_id"

class TrackFragment : BaseMapFragment(), AnimalTracksPresenter.View, OnMapClickListener {

    /**
     * Mirrors the host's playback state, which the host sets through onAnimationStart,
     * onAnimationEnd and onAnimationManualPaused. togglePlayPauseAction uses it to decide which
     * host call to make.
     */
    enum class AnimationState {
        PLAYING,
        PAUSING,
        ENDED
    }

    private val presenter: AnimalTracksPresenter by inject { parametersOf(this) }

    private lateinit var callback: TrackFragmentCallback
    private lateinit var trackGeoJsonDataStore: TrackGeoJsonDataStore
    /**
     * Rows are tab ids, columns are animals and each cell is that animal's track for that tab.
     * tracksOfAnimals and animals below are live views of this table.
     */
    private var items: Table<String, AnimalViewModel, TrackViewModel> =
        HashBasedTable.create()

    private val tracksOfAnimals: Map<String, Map<AnimalViewModel, TrackViewModel>>
        get() = items.rowMap()

    private val animals: Set<AnimalViewModel>
        get() = items.columnKeySet()

    /**
     * Id of the animal whose callout is highlighted, or null when none is. It is set automatically
     * when only one animal is loaded.
     */
    internal var selectedAnimalId: String? = null

    /**
     * Empty until a tab is chosen. Any id that is not a row key makes getVisibleLocations return
     * an empty list.
     */
    private var currentTabId: String = ""
    private var latestActivityType: TrackActivityType? = null
    private var currentAnimationState = AnimationState.PLAYING

    private var showWaypoints = true
    private var showAnimalPin = true
    /**
     * Number of locations drawn at the last redraw. onNeedlePositionChanged skips map work while
     * the count is unchanged, and resetting it to 0 forces the next call to redraw.
     */
    private var lastCntOfVisibleLocations = 0
    /**
     * Stays null until the first needle update. A null position gives each track no locations
     * before the fallback adds its first one.
     */
    private var lastPositionInTimeline: LocalDateTime? = null

    private val anchorPointViews = ArrayList<View>()

    /**
     * Switching tabs resets the drawn count so the next needle update is not skipped. It then
     * moves the needle to LocalDateTime.MIN: since no timestamp is at or before MIN, each track is
     * drawn with only its first location.
     */
    fun showTrackOnMap(tabId: String) {
        showProgress()
        currentTabId = tabId
        lastCntOfVisibleLocations = 0
        updateSceneViewVisibility()
        onNeedlePositionChanged(LocalDateTime.MIN)
        showTrackOnMapAndResetScroll()
        hideProgress()
    }

    /**
     * Queries only the current-position layer that is visible at the moment, which depends on
     * showAnimalPin, at the tapped screen pixel.
     */
    override fun onMapClick(point: Point): Boolean {
        val mapboxMap = binding.mapView.getMapboxMap()
        val screenCoordinate = mapboxMap.pixelForCoordinate(point)
        val queryGeometry = RenderedQueryGeometry(screenCoordinate)
        val queryOptions = RenderedQueryOptions(
            listOf(if (showAnimalPin) "current-position-layer" else "current-position-marker-layer"),
            null
        )
        mapboxMap.queryRenderedFeatures(queryGeometry, queryOptions) {
            onFeatureClicked(it) { feature ->
                if (feature != null) {
                    val animalId =
                        feature.getStringProperty("animal-id")
                    // Tapping the animal that is already selected deselects it. Any other animal
                    // is selected, and a tap that hits no feature deselects.
                    if (selectedAnimalId.equals(animalId)) {
                        deselectAnimal()
                    } else {
                        animalId.apply { selectAnimal(this) }
                    }
                    return@onFeatureClicked
                }
                deselectAnimal()
            }
        }
        // Returning true marks the click as handled.
        return true
    }

    private fun onFeatureClicked(
        expected: Expected<String, List<QueriedFeature>>,
        onFeatureClicked: (Feature?) -> Unit,
    ) {
        // Only the first queried feature is used. If the query returned an error or nothing, the
        // callback gets null. If the first result has no feature, the callback is not called at
        // all.
        if (expected.isValue && expected.value!!.isNotEmpty()) {
            expected.value?.get(0)?.let { feature ->
                feature.feature?.let {
                    onFeatureClicked(it)
                }
            }
            return
        }
        onFeatureClicked(null)
    }

    internal fun selectAnimal(animalId: String) {
        selectedAnimalId = animalId
        calloutVisibility()
        // Selecting always shows the needle label and reports the id to the host.
        callback.needleLabelVisibility(View.VISIBLE)
        callback.setSelectedAnimalId(selectedAnimalId)
    }

    /**
     * With a single animal, deselecting only redraws. The needle label stays visible and the host
     * is not told.
     */
    internal fun deselectAnimal() {
        selectedAnimalId = null
        calloutVisibility()
        if (animals.size > 1) {
            callback.needleLabelVisibility(View.GONE)
            callback.setSelectedAnimalId(selectedAnimalId)
        }
    }

    /**
     * Redraws at the current needle position so the data store sees the new selectedAnimalId.
     */
    private fun calloutVisibility() {
        val visibleLocations = getVisibleLocations(lastPositionInTimeline)
        updateGeoJsonSource(visibleLocations)
    }

    private fun onMapFabPlayClicked() {
        togglePlayPauseAction()
    }

    private fun onChangeTrackSpeedClicked() {
        // Remembers whether playback was running, so that dismissing the sheet resumes only in
        // that case. This holds whether the sheet closes by choosing a speed or by cancelling.
        val resumePlayback = currentAnimationState == AnimationState.PLAYING
        if (resumePlayback) callback.pause()
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetView = layoutInflater.inflate(R.layout.fragment_choose_track_speed_bottom_sheet, null)

        bottomSheetView.findViewById<Button>(R.id.track_speed_0_25)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_0_25, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_0_5)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_0_5, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_1)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_1, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_1_5)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_1_5, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_2)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_2, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_3)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_3, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_5)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_5, bottomSheetDialog) }
        bottomSheetView.findViewById<Button>(R.id.track_speed_10)
            .setOnClickListener { onTrackSpeedChanged(TrackSpeed.SPEED_10, bottomSheetDialog) }

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setOnDismissListener { if (resumePlayback) callback.play() }
    }

    /**
     * Hands the choice to the presenter and closes the sheet. Closing the sheet triggers the
     * dismiss listener, which resumes playback if it was running.
     */
    private fun onTrackSpeedChanged(trackSpeed: TrackSpeed, bottomSheetDialog: BottomSheetDialog) {
        presenter.setTrackSpeed(trackSpeed)
        bottomSheetDialog.dismiss()
    }

    private fun onMapFabChangePinTypeClicked() {
        // Flipping the pin type also changes which layer onMapClick queries.
        showAnimalPin = !showAnimalPin
        toggleCurrentLocationLayer()
    }

    /**
     * PLAYING pauses, PAUSING resumes and ENDED restarts from the beginning.
     */
    private fun togglePlayPauseAction() {
        when (currentAnimationState) {
            AnimationState.PLAYING -> callback.pause() // -> Let's pause the animation
            AnimationState.PAUSING -> callback.play() // -> Let's continue playing
            AnimationState.ENDED -> callback.playFromBeginning() // -> Let's play again from the beginning
        }
    }

    override fun getScreenName(): String = TrackFragment::class.simpleName ?: "TrackFragment"

    /**
     * Uses safe calls because this can be invoked while the view binding is null.
     */
    override fun provideProgressView(): View? = _binding?.progressContainer?.progress

    /**
     * Called when the style URI finishes loading. With no data yet, it starts the track fetch.
     * Otherwise it re-adds the source and layers at the last needle position.
     */
    private fun onStyleAppliedCallback() {
        if (items.isEmpty) {
            catchAnimalTracks()
        } else {
            val visibleLocations = getVisibleLocations(lastPositionInTimeline)
            addGeoJsonSource(visibleLocations)
            updateLayers()
        }
    }

    /**
     * Order matters here. The table is stored first so that animals and tracksOfAnimals reflect
     * it. A lone animal is auto-selected, and the tab titles are published before a tab is chosen.
     * After that, the needle is reset to MIN and the camera is fitted.
     */
    override fun showTracksOfAnimal(tracksOfAnimals: Table<String, AnimalViewModel, TrackViewModel>) {
        showProgress()
        this.items = tracksOfAnimals
        if (animals.size == 1) {
            selectedAnimalId = animals.first().id
        }
        updateTrackSegmentedControl()
        // If no tab has enough distinct positions, the fragment shows a pluralised toast, leaves
        // the screen and returns, so the steps below are skipped.
        this.currentTabId = trackDecision() ?: run {
            Toast.makeText(
                context,
                resources.getQuantityString(R.plurals.tracks_no_waypoints_present, animals.size),
                Toast.LENGTH_LONG
            ).show()
            requireActivity().onBackPressed()
            return
        }
        // This overrides the value newInstance set, based on the data actually loaded.
        showWaypoints = shouldShowWaypoints()
        updateSceneViewVisibility()
        onNeedlePositionChanged(LocalDateTime.MIN)
        showTrackOnMapAndResetScroll()
        hideProgress()
    }

    /**
     * changedStyle is assigned inside the getStyle callback, so the result is true only if that
     * callback ran and found a different URI before this method returns.
     */
    override fun setMapStyle(mapStyle: String, changeable: Boolean): Boolean {
        var changedStyle = false
        binding.mapView.getMapboxMap().getStyle { style ->
            changedStyle = style.styleURI != mapStyle
            if (changedStyle) {
                style.styleURI = mapStyle
            }
        }
        if (changeable) {
            binding.changeMapType.show()
        } else {
            binding.changeMapType.hide()
        }
        return changedStyle
    }

    /**
     * Maps each of the eight speeds to its icon and forwards the speed to the host.
     */
    override fun didLoadTrackSpeed(trackSpeed: TrackSpeed) {
        val iconRes = when (trackSpeed) {
            TrackSpeed.SPEED_0_25 -> R.drawable.ic_speed_0_25
            TrackSpeed.SPEED_0_5 -> R.drawable.ic_speed_0_5
            TrackSpeed.SPEED_1 -> R.drawable.ic_speed_1
            TrackSpeed.SPEED_1_5 -> R.drawable.ic_speed_1_5
            TrackSpeed.SPEED_2 -> R.drawable.ic_speed_2
            TrackSpeed.SPEED_3 -> R.drawable.ic_speed_3
            TrackSpeed.SPEED_5 -> R.drawable.ic_speed_5
            TrackSpeed.SPEED_10 -> R.drawable.ic_speed_10
        }
        binding.changeTrackSpeedFab.setImageResource(iconRes)
        callback.setTrackSpeed(trackSpeed)
    }

    /**
     * Returns the first row key, in the table's own iteration order, that has more than one
     * distinct position, or null if none does.
     */
    private fun trackDecision(): String? {
        val isNeeded = items.rowKeySet().isNotEmpty()
        if (isNeeded) {
            for (trackId in items.rowKeySet()) {
                if (enoughLocationsPresent(trackId)) {
                    return trackId
                }
            }
        }
        return null
    }

    /**
     * Timestamps are cleared before adding to the set, so the same spot recorded at different
     * times counts once. For example, three fixes at one coordinate give a set size of 1, which
     * returns false.
     */
    private fun enoughLocationsPresent(trackId: String): Boolean {
        val distinctPositions = HashSet<LocationViewModel>()
        for (value in items.row(trackId).values) {
            for (locationValue in value.locations) {
                distinctPositions.add(locationValue.copy(timestamp = null))
            }
        }
        return distinctPositions.size > 1
    }

    /**
     * Waypoints are drawn only for a single animal whose locations across all rows total at most
     * 500. A total of 500 gives true, 501 gives false, and an empty table gives false.
     */
    private fun shouldShowWaypoints(): Boolean {
        if (animals.size > 1) {
            return false
        }
        val isNeeded = items.rowKeySet().isNotEmpty()
        if (isNeeded) {
            var locationCount = 0
            for (trackId in items.rowKeySet()) {
                for (value in items.row(trackId).values) {
                    locationCount += value.locations.size
                }
            }
            return locationCount <= 500
        }
        return false
    }

    /**
     * Called by the host as the timeline needle moves. The needle is always recorded, but the map
     * is redrawn only when the total number of visible locations across all animals differs from
     * the last redraw.
     */
    fun onNeedlePositionChanged(newPosition: LocalDateTime) {
        lastPositionInTimeline = newPosition
        val visibleLocations = getVisibleLocations(newPosition)
        val newVisibleLocations = ArrayList<LocationViewModel>()
        for (value in visibleLocations) {
            newVisibleLocations.addAll(value.locations)
        }
        if (newVisibleLocations.size == lastCntOfVisibleLocations) {
            return
        }
        val cntOfNewUpdateView = ArrayList<LocationViewModel>()
        for (trackViewModel in visibleLocations) {
            cntOfNewUpdateView.addAll(trackViewModel.locations)
        }
        lastCntOfVisibleLocations = cntOfNewUpdateView.size
        // Inside the style callback, the existing source is updated in place, or created if it is
        // missing. Layers are then rebuilt and the scene activity is refreshed.
        binding.mapView.getMapboxMap().getStyle { style ->

            if (style.styleSourceExists("track-source")) {
                updateGeoJsonSource(visibleLocations)
            } else {
                addGeoJsonSource(visibleLocations)
            }
            updateLayers()
            updateTrackActivity(newPosition)
        }
    }

    /**
     * Removing before adding avoids adding a layer id twice. The final toggle applies the current
     * pin choice to the freshly added layers.
     */
    private fun updateLayers() {
        removeAllLayers()
        addAllLayers()
        toggleCurrentLocationLayer()
    }

    /**
     * These are the same ids that onMapClick queries and toggleCurrentLocationLayer shows or
     * hides.
     */
    private fun removeAllLayers() {
        removeLayer("polyline-layer")
        removeLayer("waypoint-layer")
        removeLayer("current-position-layer")
        removeLayer("current-position-marker-layer")
        removeLayer("callout-layer")
    }

    /**
     * The polyline and waypoint layers are built per tab. The waypoint layer is skipped when
     * showWaypoints is false.
     */
    private fun addAllLayers() {
        binding.mapView.getMapboxMap().getStyle { style ->
            style.addPersistentLayer(trackGeoJsonDataStore.polylineLayer(currentTabId))
            if (showWaypoints) {
                style.addPersistentLayer(trackGeoJsonDataStore.waypointLayer(currentTabId))
            }
            style.addPersistentLayer(trackGeoJsonDataStore.currentPositionDotLayer())
            style.addPersistentLayer(trackGeoJsonDataStore.currentPositionIconLayer())
            style.addPersistentLayer(trackGeoJsonDataStore.calloutLayer())
        }
    }

    private fun toggleCurrentLocationLayer() {
        if (showAnimalPin) {
            disableLayer("current-position-marker-layer")
            enableLayer("current-position-layer")
        } else {
            disableLayer("current-position-layer")
            enableLayer("current-position-marker-layer")
        }
    }

    /**
     * Re-seeds the data store and replaces any source that already has the same id before adding
     * it again. It then registers the dot and waypoint images, plus a callout view and a position
     * image for each animal.
     */
    private fun addGeoJsonSource(visibleLocations: List<TrackViewModel>) {
        trackGeoJsonDataStore.init(visibleLocations, selectedAnimalId)
        val geoJsonSource = trackGeoJsonDataStore.source
        binding.mapView.getMapboxMap().getStyle { style ->
            if (style.styleSourceExists(geoJsonSource.sourceId)) style.removeStyleSource(geoJsonSource.sourceId)
            style.addSource(geoJsonSource)
            trackGeoJsonDataStore.addCurrentPositionDotImage(style)
            trackGeoJsonDataStore.addWaypointImage(style)
            for (animal in animals) {
                trackGeoJsonDataStore.addCalloutView(layoutInflater, style, animal)
                trackGeoJsonDataStore.addCurrentPositionImage(style, animal)
            }
        }
    }

    private fun updateGeoJsonSource(visibleLocations: List<TrackViewModel>) {
        trackGeoJsonDataStore.next(visibleLocations, selectedAnimalId)
    }

    /**
     * For each animal's track in the current tab, keeps the locations up to newPosition. A track
     * with no location yet keeps its first one, so every animal is still shown at its start. An
     * unknown tab yields an empty list.
     */
    private fun getVisibleLocations(newPosition: LocalDateTime?): List<TrackViewModel> {
        val visibleLocations = ArrayList<TrackViewModel>()
        if (!tracksOfAnimals.containsKey(currentTabId)) {
            return visibleLocations
        }
        val trackViewModels = tracksOfAnimals.getValue(currentTabId)
        for ((_, track) in trackViewModels.entries) {
            val trackBefore = getEachLocationBefore(track, newPosition)
            if (trackBefore.locations.isEmpty() && track.locations.isNotEmpty()) {
                trackBefore.locations.add(track.locations.first())
            }
            visibleLocations.add(trackBefore)
        }
        return visibleLocations
    }

    /**
     * Only the first animal's track in the current tab is used. Activities are sorted
     * newest-first, and the first one that started strictly before the needle sets the scene.
     * Example: with starts at 10:00 and 12:00 and the needle at 11:00, the 10:00 activity wins.
     * With the needle at exactly 10:00, no activity is chosen.
     */
    private fun updateTrackActivity(newPosition: LocalDateTime) {

        val track = if (tracksOfAnimals.containsKey(currentTabId)) {
            val trackViewModels = tracksOfAnimals.getValue(currentTabId)
            trackViewModels.values.firstOrNull()
        } else null

        val annotation = track?.annotation ?: return
        val activities = annotation.trackActivities.orEmpty()
        if (activities.isEmpty()) return

        @Suppress("ConvertArgumentToSet")
        val sortedActivities = activities.sortedByDescending {
            it.startTimestamp
        }

        for (activity in sortedActivities) {
            val isAfterStart =
                activity.startTimestamp.isBefore(newPosition.atOffset(activity.startTimestamp.offset))
            if (isAfterStart) {
                setSceneActivity(activity.activityType)
                return
            }
        }
    }

    private fun removeLayer(layerId: String) {
        binding.mapView.getMapboxMap().getStyle { style ->
            if (style.styleLayerExists(layerId)) {
                style.removeStyleLayer(layerId)
            }
        }
    }

    /**
     * getStyle() without a callback returns null when no style is loaded, and then nothing
     * happens. The same holds for disableLayer.
     */
    private fun enableLayer(layerId: String) {
        val mapStyle = binding.mapView.getMapboxMap().getStyle()
        mapStyle?.let {
            val layer = it.getLayer(layerId)
            layer?.visibility(Visibility.VISIBLE)
        }
    }

    private fun disableLayer(layerId: String) {
        val mapStyle = binding.mapView.getMapboxMap().getStyle()
        mapStyle?.let {
            val layer = it.getLayer(layerId)
            layer?.visibility(Visibility.NONE)
        }
    }

    /**
     * Keeps the locations whose timestamp is at or before until, inclusive. The needle takes each
     * location's offset for the comparison. Every location must have a timestamp, otherwise the !!
     * throws. A null until returns the track with no locations.
     */
    private fun getEachLocationBefore(
        track: TrackViewModel,
        until: LocalDateTime?
    ): TrackViewModel {

        val locationsUntilNeedle = Lists.newArrayList<LocationViewModel>()
        if (until == null) {
            return track.toBuilder().setLocations(locationsUntilNeedle).build()
        }
        track.locations.forEach {
            if (it.timestamp!!.isBefore(until.atOffset(it.timestamp!!.offset))
                || it.timestamp!!.isEqual(until.atOffset(it.timestamp!!.offset))
            ) {
                locationsUntilNeedle.add(it)
            }
        }
        return track.toBuilder().setLocations(locationsUntilNeedle).build()
    }

    /**
     * Fits the camera only when the current tab exists in the table.
     */
    private fun showTrackOnMapAndResetScroll() {
        val tracks = tracksOfAnimals[currentTabId]?.values
        tracks?.let {
            updateCameraForTrackSwitchAndInitializeTrackSwitch(it, getActivities(it))
        }
    }

    /**
     * Activities are handed to the host only for a tab with exactly one track, sorted
     * oldest-first. Multiple tracks or an empty list yield null.
     */
    private fun getActivities(tracks: Collection<TrackViewModel>): Collection<TrackActivityViewModel>? =
        if (tracks.size == 1) {
            tracks.first()
                .annotation
                ?.trackActivities
                ?.takeIf {
                    it.isNotEmpty()
                }
                ?.sortedBy { it.startTimestamp }
        } else null

    /**
     * Fitting bounds needs at least two points. In that case playback is paused, the needle label
     * is hidden while several animals exist with none selected, and the camera flies over 800 ms.
     * The tracks are handed to the host only when the flight ends. Note that currentTabId and
     * selectedAnimalId are read at that moment, not at call time. With fewer than two points, a
     * toast is shown and the camera recentres on 0,0.
     */
    private fun updateCameraForTrackSwitchAndInitializeTrackSwitch(
        tracks: Collection<TrackViewModel>,
        activities: Collection<TrackActivityViewModel>?,
    ) {
        val coordinates: MutableList<Point> = ArrayList()
        for (track in tracks) {
            coordinates.addAll(track.locations.map { Point.fromLngLat(it.longitude.toDouble(), it.latitude.toDouble()) })
        }
        if (tracks.isNotEmpty() && coordinates.size >= 2) {
            callback.pause()
            callback.needleLabelVisibility(
                if (animals.isNotEmpty() && selectedAnimalId == null) View.GONE
                else View.VISIBLE
            )
            val cameraOptions = binding.mapView.getMapboxMap().cameraForCoordinates(
                coordinates,
                EdgeInsets(200.0, 200.0, 200.0, 200.0)
            )
            val mapAnimationOptions = MapAnimationOptions.Builder()
                .duration(800)
                .animatorListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        callback.updateTracks(tracks, activities, currentTabId, selectedAnimalId)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }
                })
                .build()
            binding.mapView.getMapboxMap().flyTo(cameraOptions, mapAnimationOptions)
        } else {
            Toast.makeText(context, R.string.track_no_data_for_period, Toast.LENGTH_LONG).show()
            val cameraOptions = CameraOptions.Builder()
                .center(Point.fromLngLat(0.0, 0.0))
                .build()
            val mapAnimationOptions = MapAnimationOptions.Builder().duration(400).build()
            binding.mapView.getMapboxMap().flyTo(cameraOptions, mapAnimationOptions)
        }
    }

    /**
     * Runs before onCreateView, so callback and trackGeoJsonDataStore exist before the view code
     * uses them. If the host does not implement the callback, the cast failure is rethrown with a
     * message naming the host.
     */
    @Suppress("TooGenericExceptionThrown")
    override fun onAttach(context: Context) {
        try {
            callback = activity as TrackFragmentCallback
            trackGeoJsonDataStore = TrackGeoJsonDataStore(context)
        } catch (ex: ClassCastException) {
            throw ClassCastException("${requireActivity()} must implement TrackFragmentCallback")
        }
        super.onAttach(context)
    }

    /**
     * Leaving the foreground pauses both the host playback and the presenter. onResume then asks
     * the presenter to load data again.
     */
    override fun onPause() {
        super.onPause()
        callback.pause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadData()
    }

    /**
     * Setup order: request the track speed, collect the corner anchors, set up the map plugins,
     * wire up the buttons, and finally load the style, whose callback starts the track fetch.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        val view = binding.root
        setHasOptionsMenu(false)
        init()
        initSceneAnchors()
        initMapComponents()

        binding.changeLocationPinType.apply {
            visibility = View.VISIBLE
            setOnClickListener { onMapFabChangePinTypeClicked() }
        }
        binding.playPauseFab.apply {
            visibility = View.VISIBLE
            setOnClickListener { onMapFabPlayClicked() }
        }
        binding.changeTrackSpeedFab.apply {
            visibility = View.VISIBLE
            setOnClickListener { onChangeTrackSpeedClicked() }
        }
        binding.changeMapType.setOnClickListener { presenter.changeMapType() }
        binding.toggleAnimationFab.setOnClickListener { toggleSceneVisibility() }

        val mapboxMap = binding.mapView.getMapboxMap()
        // The world view is set only on fresh creation, so a restored instance keeps its camera.
        if (savedInstanceState == null) {
            val cameraOptions = CameraOptions.Builder()
                .center(Point.fromLngLat(0.0, 0.0))
                .zoom(0.0)
                .build()

            mapboxMap.easeTo(cameraOptions)
        }

        mapboxMap.addOnMapClickListener(this@TrackFragment)

        mapboxMap.loadStyleUri(binding.mapView.currentAnimaltrackerMapStyleUri()) {
            onStyleAppliedCallback()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun init() {
        presenter.getTrackSpeed()
    }

    /**
     * The list is cleared first, so a recreated view never keeps anchors from the old view.
     */
    private fun initSceneAnchors() {
        anchorPointViews.apply {
            clear()
            add(binding.anchorTopLeft)
            add(binding.anchorTopRight)
            add(binding.anchorBottomLeft)
            add(binding.anchorBottomRight)
        }
    }

    /**
     * Driven by the first animal's track in the current tab. With no such track, nothing changes.
     * With activities present but an API level below N, the button and scene are also left as they
     * are. With no activities, both are hidden.
     */
    private fun updateSceneViewVisibility() {
        val track = if (tracksOfAnimals.containsKey(currentTabId)) {
            val trackViewModels = tracksOfAnimals.getValue(currentTabId)
            trackViewModels.values.firstOrNull()
        } else null

        if (track == null) {
            return
        }

        val annotation = track.annotation
        val hasTrackActivity = annotation?.trackActivities?.isNotEmpty() ?: false
        if (hasTrackActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.toggleAnimationFab.visibility = View.VISIBLE
                val sceneViewActive = presenter.isSceneViewActive()
                if (sceneViewActive) {
                    binding.toggleAnimationFab.setImageResource(R.drawable.ic_baseline_live_tv_active)
                    showSceneView()
                } else {
                    binding.toggleAnimationFab.setImageResource(R.drawable.ic_baseline_live_tv_inactive)
                    hideSceneView()
                }
            }
        } else {
            binding.toggleAnimationFab.visibility = View.GONE
            hideSceneView()
        }
    }

    private fun toggleSceneVisibility() {
        presenter.setIsSceneViewActive(!presenter.isSceneViewActive())
        updateSceneViewVisibility()
    }

    /**
     * Restores the anchor saved in the presenter and replaces the child scene with one for the
     * latest activity type. setSceneActivity later finds it through the literal tag
     * "SceneFragment", which matches this simple class name.
     */
    private fun showSceneView() {
        binding.sceneCardView.visibility = View.VISIBLE
        binding.sceneHandle.visibility = View.VISIBLE

        presenter.getAnchorPoint()?.let {
            setScenePosition(it.first, it.second)
        }
        val sceneFragment = SceneFragment.newInstance(latestActivityType)
        val sceneTag = sceneFragment.javaClass.simpleName
        childFragmentManager.beginTransaction()
            .replace(R.id.sceneContainer, sceneFragment, sceneTag).commit()

        binding.sceneHandle.setOnTouchListener { view, e ->
            handleTouchAction(view, e)
            true
        }
    }

    /**
     * While dragging, the handle is centred under the finger. Raw coordinates are relative to the
     * screen, so the map's top edge is subtracted to turn them into margins inside the map.
     * Releasing the handle snaps it to the nearest corner.
     */
    private fun handleTouchAction(view: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val xOffset: Int = view.width / 2
            val yOffset: Int = view.height / 2
            val offset = IntArray(2) { 0 }
            binding.mapView.getLocationOnScreen(offset)
            // vertical position of the map on screen
            val yCorrection = offset[1]
            val newX: Int = (event.rawX - xOffset).toInt()
            val newY: Int = (event.rawY - yOffset - yCorrection).toInt()
            setScenePosition(newX, newY)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            moveSceneToClosestAnchor()
        }
    }

    private fun hideSceneView() {
        binding.sceneCardView.visibility = View.GONE
        binding.sceneHandle.visibility = View.GONE
    }

    /**
     * Clamps each margin between catSize minus the handle size and the view size minus the handle
     * size, with the lower bound applied last. Example: with width 1000, handle 100 and catSize
     * 300, x=-50 becomes 200 and x=950 becomes 900.
     */
    private fun setScenePosition(x: Int, y: Int) {
        val catSize = resources.getDimensionPixelSize(R.dimen.cat_scene_size)
        val maxXPos = Math.min(x, (view?.width ?: 0) - binding.sceneHandle.width)
        val newX = Math.max(maxXPos, catSize - binding.sceneHandle.width)
        val maxYPos = Math.min(y, (view?.height ?: 0) - binding.sceneHandle.height)
        val newY = Math.max(maxYPos, catSize - binding.sceneHandle.height)
        val params = (binding.sceneHandle.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = newY
            leftMargin = newX
        }
        binding.sceneHandle.layoutParams = params
    }

    /**
     * Computes target margins from the nearest anchor's position plus catSize minus the handle
     * size. It saves them to the presenter before the move, then animates both margins on the same
     * params over 500 ms.
     */
    private fun moveSceneToClosestAnchor() {
        val catSize = resources.getDimensionPixelSize(R.dimen.cat_scene_size)
        val closestAnchorPoint = getClosestAnchor()
        val newX = closestAnchorPoint.x.toInt() + catSize - binding.sceneHandle.width
        val newY = closestAnchorPoint.y.toInt() + catSize - binding.sceneHandle.height

        presenter.setAnchorPoint(newX, newY)

        val params = binding.sceneHandle.layoutParams as ConstraintLayout.LayoutParams
        val xAnimator = ValueAnimator.ofInt(params.leftMargin, newX).apply {
            addUpdateListener {
                params.leftMargin = it.animatedValue as Int
                binding.sceneHandle.layoutParams = params
            }
        }
        val yAnimator = ValueAnimator.ofInt(params.topMargin, newY).apply {
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                binding.sceneHandle.layoutParams = params
            }
        }
        xAnimator.duration = 500
        yAnimator.duration = 500
        xAnimator.apply { interpolator = FastOutSlowInInterpolator() }
        yAnimator.apply { interpolator = FastOutSlowInInterpolator() }
        xAnimator.start()
        yAnimator.start()
    }

    /**
     * The first anchor wins ties. anchorPointViews must not be empty, because first() throws
     * otherwise.
     */
    private fun getClosestAnchor(): View {
        var closestAnchor = anchorPointViews.first()
        var minDistance: Float? = null
        for (anchor in anchorPointViews) {
            val distance = getDistance(binding.sceneContainer, anchor)
            if (minDistance == null || distance < minDistance) {
                minDistance = distance
                closestAnchor = anchor
            }
        }
        return closestAnchor
    }

    /**
     * Returns the squared distance. Skipping the square root keeps the same ordering, which is all
     * getClosestAnchor needs.
     */
    private fun getDistance(v1: View, v2: View): Float {
        val firstOnScreen = IntArray(2) { 0 }
        val secondOnScreen = IntArray(2) { 0 }
        v1.getLocationOnScreen(firstOnScreen)
        v2.getLocationOnScreen(secondOnScreen)
        val deltaX = firstOnScreen[0] - secondOnScreen[0]
        val deltaY = firstOnScreen[1] - secondOnScreen[1]
        return (deltaX * deltaX + deltaY * deltaY).toFloat()
    }

    /**
     * If no scene is showing, the type is still stored, so the next showSceneView opens with it.
     */
    private fun setSceneActivity(activityType: TrackActivityType) {
        (childFragmentManager.findFragmentByTag("SceneFragment") as SceneFragment?)?.setActivity(
            activityType
        )
        latestActivityType = activityType
    }

    /**
     * The ids come from the arguments that newInstance sets. A fragment created without them
     * passes null.
     */
    private fun catchAnimalTracks() {
        val animalIds = requireArguments().getStringArrayList("bundle_animal_id")
        presenter.getTracksOfAnimals(animalIds)
    }

    /**
     * LinkedHashMap keeps the first-seen order of tabs. A tabId that repeats keeps its first
     * position but takes its last title.
     */
    private fun updateTrackSegmentedControl() {
        val segmentedControlTitles = LinkedHashMap<String, String>()
        for (trackViewModels in tracksOfAnimals.values) {
            for (track in trackViewModels.values) {
                segmentedControlTitles[track.tabId] = track.title
            }
        }
        callback.trackSwitchOptions(segmentedControlTitles)
    }

    fun onAnimationEnd() {
        // The button shows the action it will perform next. The same is true in onAnimationStart
        // and onAnimationManualPaused.
        binding.playPauseFab.setImageResource(android.R.drawable.ic_media_play)
        currentAnimationState = AnimationState.ENDED
    }

    fun onAnimationStart() {
        binding.playPauseFab.setImageResource(android.R.drawable.ic_media_pause)
        currentAnimationState = AnimationState.PLAYING
    }

    fun onAnimationManualPaused() {
        binding.playPauseFab.setImageResource(android.R.drawable.ic_media_play)
        currentAnimationState = AnimationState.PAUSING
    }

    override fun initMapComponents() {
        val horizontalMargin = 15f
        val verticalMargin = 68f
        initializeScaleBarPlugin(horizontalMargin, verticalMargin)
        initializeMapboxInfo()
        // The scale bar uses fixed margins that match the top controls.
        initializeMapboxCompass()
    }

    override fun showRequestOwnLocationButton(): Boolean {
        return false
    }

    companion object {
        /**
         * Waypoints and the animal pin start on only for a single animal id. showTracksOfAnimal
         * later recomputes showWaypoints from the loaded data, but showAnimalPin keeps this value.
         */
        fun newInstance(animalIds: ArrayList<String>): Fragment {
            val fragment = TrackFragment()
            val bundle = Bundle().apply {
                putStringArrayList("bundle_animal_id", animalIds)
            }
            fragment.arguments = bundle
            fragment.showWaypoints = animalIds.size == 1
            fragment.showAnimalPin = animalIds.size == 1
            return fragment
        }
    }
}
