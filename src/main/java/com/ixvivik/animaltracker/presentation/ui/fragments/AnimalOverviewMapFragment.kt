/*
 * Shows loaded animals, places and fences on a Mapbox map and turns taps, search picks and
 * navigation results into selections, detail bottom sheets, a collision sheet or the fences
 * screen. On each resume the map style is loaded. Once the style is ready, a new
 * AnimalOverviewViewModel is built and the MainPresenter loads data, which comes back through
 * showContentOnMap, setMapStyle and setFilterActive. Map taps query unclustered, clustered and
 * fence layers in that order, and the first handler that succeeds ends the chain. Every selection
 * goes through animalOverviewViewModel, which stays null until the first style load finishes, so
 * selections made before then only record ids or log warnings.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentMapBinding
import com.ixvivik.animaltracker.presentation.presenters.MainPresenter
import com.ixvivik.animaltracker.presentation.presenters.SearchPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.MapOverviewContentViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.SearchResultViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.FencesActivityDirections
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SearchResultAdapter
import com.ixvivik.animaltracker.presentation.ui.mapdata.LocationUtil
import com.ixvivik.animaltracker.presentation.ui.viewmodels.AnimalOverviewFilterViewModel
import com.ixvivik.animaltracker.presentation.ui.viewmodels.AnimalOverviewViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.math.max

/**
 * Serves as the view for both presenters and as the map click listener. Passing `this` through
 * Koin parameters is how the presenters reach these callback methods.
 */
class AnimalOverviewMapFragment : BaseMapFragment(), MainPresenter.View, SearchPresenter.View, OnMapClickListener {

    // presenter
    private val mMainPresenter: MainPresenter by inject { parametersOf(this) }
    /**
     * Used only when search opens. Its results come back through onSearchResultsLoaded.
     */
    private val mSearchPresenter: SearchPresenter by inject { parametersOf(this) }

    // callback
    private lateinit var mCallback: MainPresenter.View

    // adapter
    private lateinit var mSearchResultAdapter: SearchResultAdapter

    // mapView
    private lateinit var mapView: MapView
    /**
     * Set only in onCreateOptionsMenu. handleCloseSearch reads it, so calling that before the menu
     * is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView

    // saved state
    private var selectedAnimalId: String? = null
    /**
     * Recorded on every place selection, including search picks and navigation results, next to
     * selectedAnimalId.
     */
    private var selectedPlaceId: String? = null
    /**
     * Set by the "modifiedAnimalId" navigation result and never cleared here. Every later
     * showContentOnMap that skips the first two branches reselects this animal without opening its
     * sheet.
     */
    private var modifiedAnimalId: String? = null
    /**
     * Makes sure the selectAnimalId navigation argument moves the camera and opens the sheet only
     * on the first content delivery, not after each reload.
     */
    private var initialAnimalFocusHandled = false
    /**
     * Holds filter UI state that outlives view recreation. focusOnFilteredItems is set true only
     * by the filter result, the filter-warning tap and the focusFilteredItems argument, and is
     * cleared on pause and on a map type change.
     */
    private val animalOverviewFilterViewModel = AnimalOverviewFilterViewModel()
    /**
     * Captured in onPause and applied in retainView on the next onCreateView. The first creation
     * keeps the map's default camera.
     */
    private var retainedCamera: CameraState? = null
    /**
     * Rebuilt on every style load. All uses are null-safe, so clicks and selections do nothing, or
     * only log, before the first style callback.
     */
    private var animalOverviewViewModel: AnimalOverviewViewModel? = null

    // navigation
    private val args: AnimalOverviewMapFragmentArgs by navArgs()
    /**
     * Mutable copy of the arguments so focusFilteredItems can be consumed once. The navArgs-backed
     * args cannot be changed.
     */
    lateinit var editableNavArgs: AnimalOverviewMapFragmentArgs

    /**
     * Supplies minDistance, which the unclustered-tap handler uses to tell overlapping features
     * from nearby ones.
     */
    private val locationUtil = LocationUtil()

    /**
     * Registered at construction, as the Activity Result API requires, not lazily. Any return from
     * the filter settings screen flags focus on filtered items, whatever its result code.
     */
    private val mapFilterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        animalOverviewFilterViewModel.focusOnFilteredItems = true
    }

    /** Setup **/

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before mCallback is assigned. mCallback itself is never read elsewhere in this
        // class.
        super.onCreate(savedInstanceState)

        // setup presenter attachment
        mCallback = this

        // Without this, onCreateOptionsMenu is not called, so neither the search view nor the
        // filter icon would be set up.
        setHasOptionsMenu(true)
    }

    /**
     * onAttach runs before onCreate and onCreateView, so editableNavArgs is always initialized
     * before showContentOnMap can read it.
     */
    override fun onAttach(context: Context) {
        // Extras on the host activity's intent take precedence. The fragment's own navigation
        // arguments are used only when the intent has no extras.
        val extras = requireActivity().intent?.extras ?: args.toBundle()
        editableNavArgs = AnimalOverviewMapFragmentArgs.fromBundle(extras)
        super.onAttach(context)
    }

    /**
     * Runs on every return to the fragment. The presenter resumes tracking first, then the style
     * is reloaded and the content redrawn from scratch.
     */
    override fun onResume() {
        super.onResume()

        // start tracking loading data
        mMainPresenter.resume()

        // handle creating map content
        drawMapContent()
    }

    /**
     * The style loads asynchronously. The view model and data load are created only inside the
     * callback because the view model needs the loaded Style.
     */
    private fun drawMapContent() {
        // The fragment may be detached by the time the style finishes loading. The context check
        // then skips creating the view model and loading data.
        mapView.getMapboxMap().loadStyleUri(mapView.currentAnimaltrackerMapStyleUri()) { style ->
            if (context != null) {
                // Replaces any earlier view model, so selections held by the old one are lost. The
                // following data load goes through showContentOnMap again.
                animalOverviewViewModel = AnimalOverviewViewModel(mapStyle = style, context = requireContext())
                mMainPresenter.loadData()
            }
        }
    }

    /**
     * Creates the binding, wires the map click listener and the two floating buttons, and restores
     * the retained camera. mapView must be assigned before retainView and before any presenter
     * callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        val fragmentView = binding.root

        // setup map view
        mapView = binding.mapView
        // The listener stays on this map instance, and a recreated view registers it again on the
        // new MapView.
        binding.mapView.getMapboxMap().addOnMapClickListener(this)

        // setup fab click listeners
        binding.changeMapType.setOnClickListener {
            // A map type change should not re-fit the camera to the filtered animals, so the focus
            // flag is cleared before asking the presenter.
            animalOverviewFilterViewModel.focusOnFilteredItems = false
            mMainPresenter.changeMapType()
        }

        binding.filterWarning.setOnClickListener {
            // Removing the filter via the warning banner does re-focus, so the camera moves to the
            // now-unfiltered items when content arrives.
            animalOverviewFilterViewModel.focusOnFilteredItems = true
            mMainPresenter.removeFilter()
        }

        // setup initial scale bar paddings
        initializeScaleBarPlugin(15f, 32f)

        // Map component setup is done by BaseMapFragment.
        initMapComponents()

        // Needs mapView assigned above. It does nothing when no camera has been retained yet.
        retainView()

        return fragmentView
    }

    private fun retainView() {
        // Copies zoom, center, pitch, bearing and padding, so the map reopens exactly as it was
        // left in onPause.
        retainedCamera?.let {
            Timber.d("Retaining last camera position")
            mapView.getMapboxMap().setCamera(CameraOptions.Builder()
                .zoom(it.zoom)
                .center(it.center)
                .pitch(it.pitch)
                .bearing(it.bearing)
                .padding(it.padding)
                .build())
        }
    }

    /**
     * Listens for results posted to this destination by the bottom sheets and other screens, keyed
     * by string. Each key maps to one action on the map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A place chosen elsewhere is selected and its detail sheet opened, since showDetails
        // defaults to true.
        getNavigationResult(R.id.animal_overview_map_fragment, "selectPlaceId") { placeId: String ->
            selectPlace(placeId)
        }

        getNavigationResult(R.id.animal_overview_map_fragment, "selectAnimalId") { animalId: String ->
            selectAnimal(animalId)
        }

        // The fence id is resolved against the currently loaded fences. If no view model exists
        // yet or the id is unknown, nothing happens.
        getNavigationResult(R.id.animal_overview_map_fragment, "selectFenceId") { fenceId: String ->
            animalOverviewViewModel?.let { animalOverviewViewModel ->
                animalOverviewViewModel.mFences
                        ?.firstOrNull { it.id == fenceId }
                        ?.let { fence ->
                            findNavController().navigate(FencesActivityDirections.startFences(fence))
                        }
            }
        }

        // Only remembers the id and reloads. The reselection itself happens in showContentOnMap
        // once the fresh data arrives.
        getNavigationResult(R.id.animal_overview_map_fragment, "modifiedAnimalId") { modifiedAnimalId: String ->
            this.modifiedAnimalId = modifiedAnimalId
            mMainPresenter.loadData()
        }

        // Hiding the bottom sheet by dragging or dismissing it clears every highlighted selection
        // on the map.
        getNavigationResult(R.id.animal_overview_map_fragment, "bottomSheetNewState") { newState: Int ->
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                deselectItem()
            }
        }

        getNavigationResult(R.id.animal_overview_map_fragment, "bottomSheetDidSlide") { event: BaseBottomSheetDialogFragment.BottomSheetDidSlideEvent ->
            bottomSheetDidSlide(event)
        }
    }

    /**
     * Saves the camera before the presenter pauses, so the next onCreateView can restore it.
     */
    override fun onPause() {
        super.onPause()

        // stop tracking loading data
        this.retainedCamera = mapView.getMapboxMap().cameraState
        // Clears the flag so a resume does not re-fit the camera unless a new focus request sets
        // it again.
        animalOverviewFilterViewModel.focusOnFilteredItems = false
        mMainPresenter.pause()
    }

    /** Menu **/

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The filter icon is chosen from animalFilterIsActive. setFilterActive invalidates the
        // menu so this runs again with the new state.
        inflater.inflate(R.menu.menu_animal_overview, menu)
        val iconResId = if (animalOverviewFilterViewModel.animalFilterIsActive) {
            R.drawable.ic_filter_active
        } else {
            R.drawable.ic_filter_inactive
        }
        menu.findItem(R.id.action_animal_filter_settings).setIcon(iconResId)

        // handle search menu
        val searchMenuItem = menu.findItem(R.id.action_animal_search)
        setSearchMenuItem(searchMenuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setSearchMenuItem(menuItem: MenuItem) {
        // Assumes the menu item's action view is a SearchView. Any other type throws
        // ClassCastException.
        searchView = menuItem.actionView as SearchView

        setupSearch(searchView)
    }

    /**
     * Runs on every menu creation, so the adapter and its listener are recreated and reattached to
     * the list each time.
     */
    private fun setupSearch(searchView: SearchView) {
        // setup adapter
        mSearchResultAdapter = SearchResultAdapter().apply {
            // Both callbacks follow the same order: close search, let the presenter lift the
            // filter for that id, open the detail sheet, then move and select on the map after a
            // delay.
            setListener(object : SearchResultAdapter.OnSearchResultClickListener {
                // showAnimalDetails runs right away here. Details are therefore already showing
                // when selectAnimal is later called with false.
                override fun showAnimalDetailsOnMap(animal: AnimalViewModel) {
                    handleCloseSearch()
                    mMainPresenter.removeFilterIfNecessary(animal.id)
                    showAnimalDetails(animal)

                    // add a little delay to proceed with map actions after bottom sheet is showing
                    Handler().postDelayed({
                        // An animal without a last location is still selected, but the camera
                        // stays where it is.
                        animal.lastLocation?.let { lastLocation ->
                            val latLng = Point.fromLngLat(lastLocation.longitude.toDouble(), lastLocation.latitude.toDouble())
                            moveAndZoomCameraToLocation(latLng)
                        }
                        selectAnimal(animal.id, false)
                    }, 1200)
                }

                override fun showPlaceDetailsOnMap(place: PlaceViewModel) {
                    handleCloseSearch()
                    mMainPresenter.removeFilterIfNecessary(place.id)
                    showPlaceDetails(place)

                    // add a little delay to proceed with map actions after bottom sheet is showing
                    Handler().postDelayed({
                        // Places always carry coordinates here, so the camera always moves before
                        // the place is selected.
                        val latLng = Point.fromLngLat(place.longitude.toDouble(), place.latitude.toDouble())
                        moveAndZoomCameraToLocation(latLng)
                        selectPlace(place.id, false)
                    }, 1200)
                }
            })
        }
        binding.searchResultList.layoutManager = LinearLayoutManager(context)
        binding.searchResultList.adapter = mSearchResultAdapter

        // setup search view
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                mSearchResultAdapter.setSearchQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                mSearchResultAdapter.setSearchQuery(newText)
                return true
            }
        })
        // Clears the map selection, shows the result list and pops back to the map if a detail
        // sheet is open. Fresh results are then requested and arrive in onSearchResultsLoaded.
        searchView.setOnSearchClickListener {
            deselectItem()
            handleOpenSearch()

            // Pops back only when another destination is on top, so the list appears over the bare
            // map.
            findNavController().currentDestination?.id
                    ?.takeIf { it != R.id.animal_overview_map_fragment }
                    ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
            mSearchPresenter.loadSearchResults()
        }
    }

    private fun handleOpenSearch() {
        binding.searchResultList.visibility = View.VISIBLE
    }

    private fun handleCloseSearch() {
        binding.searchResultList.visibility = View.GONE
        // Collapses the search field as well as hiding the list, so the search icon returns to its
        // closed state.
        searchView.onActionViewCollapsed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Launching through mapFilterResult is what makes the filter screen's return set the focus
        // flag.
        return if (item.itemId == R.id.action_animal_filter_settings) {
            mapFilterResult.launch(NamedToolbarActivity.intentForMapFilterSettings(context))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getScreenName(): String {
        // simpleName is null only for anonymous or local classes, so the fallback string applies
        // only in that case.
        return AnimalOverviewMapFragment::class.simpleName ?: "animal-overview"
    }

    override fun provideProgressView(): View? {
        return (activity as? MainActivity)?.progressIndicator()
    }

    /** presenter callbacks **/

    override fun showContentOnMap(mapOverviewContentViewModel: MapOverviewContentViewModel) {
        // Draws the content first, then applies at most one of three focus actions in priority
        // order. The camera fit to filtered animals runs after each delivery.
        animalOverviewViewModel?.showContentOnMap(mapOverviewContentViewModel)

        // handle initial animal focus
        if (args.selectAnimalId != null && !initialAnimalFocusHandled) {
            initialAnimalFocusHandled = true
            // Lets the presenter remove an active filter for this id before the animal is looked
            // up and selected.
            mMainPresenter.removeFilterIfNecessary(args.selectAnimalId)

            // With no view model or no matching id, the flag stays set and nothing is selected or
            // shown.
            animalOverviewViewModel?.mAllAnimals
                    ?.firstOrNull { it.id == args.selectAnimalId!! }
                    ?.let { selectedAnimal ->
                        selectedAnimal.lastLocation?.let { lastLocation ->
                            val latLng = Point.fromLngLat(lastLocation.longitude.toDouble(), lastLocation.latitude.toDouble())
                            moveAndZoomCameraToLocation(latLng)
                        }
                        // Passes true, so the detail sheet opens along with the selection and
                        // camera move.
                        selectAnimal(selectedAnimal.id, true)
                    }
        } else if (editableNavArgs.focusFilteredItems) {
            // trigger change of filtered/unfiltered items
            animalOverviewFilterViewModel.focusOnFilteredItems = true
            // Rebuilt with focusFilteredItems false so the focus happens only on this delivery. A
            // later load falls through to the modifiedAnimalId branch.
            editableNavArgs = AnimalOverviewMapFragmentArgs.Builder(editableNavArgs)
                    .setFocusFilteredItems(false)
                    .build()
        } else modifiedAnimalId?.let { animalId ->
            selectAnimal(animalId, false)
        }

        // update potentially filtered animal items
        animalOverviewFilterViewModel.moveCameraToFilteredAnimals(animalOverviewViewModel?.mAllAnimals, mapView)
    }

    /**
     * Compares the loaded style's URI with the requested one. Only when they differ is the new
     * style loaded and the content redrawn, which builds a fresh view model.
     */
    override fun setMapStyle(mapStyle: String, changeable: Boolean): Boolean {
        var changedStyle = false
        binding.mapView.getMapboxMap().getStyle { style ->
            changedStyle = style.styleURI != mapStyle
            if (changedStyle) {
                mapView.getMapboxMap().loadStyleUri(mapStyle)
                drawMapContent()
            }
        }

        // The map-type button is shown only when the presenter reports the style as changeable.
        if (changeable) {
            binding.changeMapType.show()
        } else {
            binding.changeMapType.hide()
        }

        return changedStyle
    }

    /**
     * Keeps three things in step: the menu icon via invalidateOptionsMenu, the visibility of the
     * warning banner, and the scale bar padding.
     */
    override fun setFilterActive(active: Boolean) {
        animalOverviewFilterViewModel.animalFilterIsActive = active
        activity?.invalidateOptionsMenu()

        binding.filterWarning.visibility = if (active) View.VISIBLE else View.GONE
        // The second padding value rises from 32 to 90 while the filter warning is visible and
        // returns to 32 when it is hidden.
        initializeScaleBarPlugin(15f, if (active) 90f else 32f)
    }

    // keep empty to avoid further initialisation
    override fun initializeMapboxInfo() {}

    /** Map click handling **/

    override fun onMapClick(point: Point): Boolean {
        // Every tap starts by clearing the selection. A tap that hits a feature then reselects it,
        // and a tap on empty map stays cleared.
        deselectItem()

        // query for unclustered items
        binding.mapView.getMapboxMap().queryRenderedFeatures(
                RenderedQueryGeometry(binding.mapView.getMapboxMap().pixelForCoordinate(point)),
                RenderedQueryOptions(listOf("unclustered-points", "highlighted-unclustered-points", "places-unclustered-points"), null)) { queryResult ->
            if (handleClickOnUnclusteredLayer(queryResult)) {
                // A hit on an individual animal or place ends the chain, so clusters and fences
                // under it are not considered.
                return@queryRenderedFeatures
            }

            // query for clustered items
            binding.mapView.getMapboxMap().queryRenderedFeatures(
                    RenderedQueryGeometry(binding.mapView.getMapboxMap().pixelForCoordinate(point)),
                    RenderedQueryOptions(listOf("cluster", "places-cluster", "highlighted-cluster"), null)) { queryResultCluster ->
                if (handleClickOnClusteredLayer(queryResultCluster)) {
                    // A cluster hit only zooms the camera and selects nothing.
                    return@queryRenderedFeatures
                }

                // Fences are checked last, so a point or cluster drawn over a fence takes the tap.
                binding.mapView.getMapboxMap().queryRenderedFeatures(
                        RenderedQueryGeometry(binding.mapView.getMapboxMap().pixelForCoordinate(point)),
                        RenderedQueryOptions(listOf("fences.layer.id"), null)) { queryResultFences ->
                    if (handleClickOnFenceLayer(queryResultFences)) {
                        return@queryRenderedFeatures
                    }

                    // clicked on "nothing" - deselect active item and close any open detail screen
                    deselectItem()
                    // Nothing was hit, so any open detail or collision sheet is closed by popping
                    // back to the map destination.
                    findNavController().currentDestination?.id
                            ?.takeIf { it != R.id.animal_overview_map_fragment }
                            ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
                }
            }
        }

        // Returns before the asynchronous queries finish, so the click is consumed whether or not
        // a feature was hit.
        return true
    }

    private fun handleClickOnClusteredLayer(queryResultCluster: Expected<String, List<QueriedFeature>>): Boolean {
        // Only the first queried cluster is used, even when several overlap. Its source id is
        // passed on because leaves must be read from that same source.
        if (queryResultCluster.isValue && queryResultCluster.value!!.size > 0) {
            val cluster = queryResultCluster.value?.get(0)
            cluster?.let {
                onClusterClick(cluster.feature, cluster.source)
                return true
            }
        }
        return false
    }

    /**
     * Fetches up to 100 leaves of the cluster and flies the camera to fit them. Leaves beyond 100
     * do not affect the framing.
     */
    private fun onClusterClick(cluster: Feature, sourceId: String) {
        binding.mapView.getMapboxMap().getGeoJsonClusterLeaves(
                sourceId,
                cluster,
                100
        ) { expected ->
            if (expected.value?.featureCollection != null) {
                val pointList = expected.value!!.featureCollection!!
                        .map { it.geometry()!! as Point }
                val mapCameraOptions =
                        binding.mapView.getMapboxMap().cameraForCoordinates(pointList, EdgeInsets(140.0, 60.0, 40.0, 60.0))
                binding.mapView.getMapboxMap().flyTo(mapCameraOptions)
            }
        }
    }

    /**
     * With two or more hits, close points are treated as a collision and far-apart points fall
     * back to the first hit. A single hit is selected directly, and a failed or empty query
     * returns false.
     */
    private fun handleClickOnUnclusteredLayer(queryResult: Expected<String, List<QueriedFeature>>): Boolean {
        queryResult.let {
            if (queryResult.isValue && queryResult.value!!.size > 1) {
                val selectedFeatures = queryResult.value!!.map { it.feature }

                val points = selectedFeatures
                        .filter { it.geometry() is Point }
                        .map { it.geometry() as Point }

                // Only Point geometries are measured. A null result skips collision handling and
                // uses the first feature.
                val minDistance = locationUtil.minDistance(points)

                // For example, an animal and a place at the same coordinates give a distance near
                // 0, so both are listed in the collision sheet instead of one being picked.
                if (minDistance != null && minDistance < 1.0) { // only handle it as a collision when the items are (almost) at the same position
                    val placeIds = selectedFeatures.mapNotNull { it.getStringProperty("place-id") }
                    val animalIds = selectedFeatures.mapNotNull { it.getStringProperty("animal_id") }
                    val highlightedAnimalIds = selectedFeatures.mapNotNull { it.getStringProperty("highlighted-animal_id") }

                    // Plain and highlighted animal ids are merged, so an animal appears in the
                    // collision list whichever layer drew it.
                    val selectedAnimalIds = animalIds + highlightedAnimalIds

                    val destination = AnimalOverviewMapFragmentDirections.actionAnimalOverviewToMapCollisionBottomSheet()

                    // Ids are matched against the loaded lists, so unknown ids drop out. Without a
                    // view model, this field and colliedPlaces are null.
                    destination.colliedAnimals = animalOverviewViewModel?.mAllAnimals
                            ?.filter { selectedAnimalIds.contains(it.id) }
                            ?.toTypedArray()

                    destination.colliedPlaces = animalOverviewViewModel?.mPlaces
                            ?.filter { placeIds.contains(it.id) }
                            ?.toTypedArray()

                    // Popping back before navigating replaces any open sheet instead of stacking
                    // sheets on top of each other.
                    findNavController().currentDestination?.id
                            ?.takeIf { it != R.id.animal_overview_map_fragment }
                            ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
                    findNavController().safeNavigate(destination)

                    return true
                }

                Timber.i("Detected click on more than one layer - but items are too far away for collision handing; using first one..")
                // Features too far apart for a collision fall back to whichever one the query
                // returned first.
                return selectMapFeature(queryResult.value!![0])
            }

            if (queryResult.isValue && queryResult.value!!.size == 1) {
                val selectedFeature = queryResult.value!![0]
                return selectMapFeature(selectedFeature)
            }

            return false
        }
    }

    /**
     * Several overlapping fences open the collision sheet with the fences found. A single fence
     * opens the fences screen. In all other cases it returns false, so the tap counts as empty.
     */
    private fun handleClickOnFenceLayer(queryResultFences: Expected<String, List<QueriedFeature>>): Boolean {
        if (queryResultFences.isValue && queryResultFences.value!!.size > 1) {
            val selectedFences = queryResultFences.value!!.map { it.feature }

            // Queried features are matched to loaded fences by feature id. Unmatched ones are
            // dropped, and the sheet opens even if none remain.
            val fences = selectedFences
                    .mapNotNull { queriedFeature ->
                        animalOverviewViewModel?.mFences?.firstOrNull { it.id == queriedFeature.id() }
                    }
            val destination = AnimalOverviewMapFragmentDirections.actionAnimalOverviewToMapCollisionBottomSheet()

            destination.colliedFences = fences.toTypedArray()

            findNavController().currentDestination?.id
                    ?.takeIf { it != R.id.animal_overview_map_fragment }
                    ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
            findNavController().safeNavigate(destination)

            return true
        }

        if (queryResultFences.isValue && queryResultFences.value!!.size == 1) {
            val selectedFeature = queryResultFences.value!![0]
            val selectedFence = selectedFeature.feature

            // A fence feature whose id is not among the loaded fences returns false, which lets
            // the tap fall through to deselection.
            val fenceViewModel = animalOverviewViewModel?.mFences?.firstOrNull { it.id == selectedFence.id() }

            fenceViewModel?.let {
                findNavController().currentDestination?.id
                        ?.takeIf { it != R.id.animal_overview_map_fragment }
                        ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
                findNavController().safeNavigate(FencesActivityDirections.startFences(fenceViewModel))
                return true
            }
        }
        return false
    }

    /**
     * Each source keeps its id under a different property name. A feature from an unknown source
     * is not selected and returns false.
     */
    private fun selectMapFeature(selectedFeature: QueriedFeature): Boolean {
        when (selectedFeature.source) {
            "animal.last.position.source.id" -> {
                val animalId = selectedFeature.feature.getStringProperty("animal_id")
                selectAnimal(animalId)
                return true
            }
            "highlighted-animal.last.position.source.id" -> {
                val highlightedAnimalId = selectedFeature.feature.getStringProperty("highlighted-animal_id")
                handleClickHighlightedAnimal(highlightedAnimalId)
                return true
            }
            "places.source.id" -> {
                val placeId = selectedFeature.feature.getStringProperty("place-id")
                selectPlace(placeId)
                return true
            }
        }
        return false
    }

    /**
     * Highlights the animal in the view model when one exists and records the id. showDetails is
     * false when the caller has already opened the sheet, as search and modified-animal
     * reselection do.
     */
    private fun selectAnimal(animalId: String, showDetails: Boolean = true) {
        animalOverviewViewModel?.selectAnimal(animalId)
        if (showDetails) {
            showAnimalDetails(animalId)
        }

        this.selectedAnimalId = animalId
    }

    /**
     * Resolves the id against the current animal list. A missing view model or unknown id only
     * logs a warning and opens nothing.
     */
    private fun showAnimalDetails(animalId: String) {
        animalOverviewViewModel?.mAllAnimals
                ?.firstOrNull { it.id == animalId }
                ?.let { showAnimalDetails(it) }
                ?: Timber.w("Could not resolve animal by ID '$animalId'")
    }

    /**
     * Passes the whole animal object as the sheet argument, after returning to the map destination
     * so only one sheet is open.
     */
    private fun showAnimalDetails(animal: AnimalViewModel) {
        val destination = AnimalOverviewMapFragmentDirections.actionAnimalOverviewToAnimalDetailBottomSheet()
        destination.animal = animal

        findNavController().currentDestination?.id
                ?.takeIf { it != R.id.animal_overview_map_fragment }
                ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
        findNavController().safeNavigate(destination)
    }

    /**
     * Works like selectAnimal, for places.
     */
    private fun selectPlace(placeId: String, showDetails: Boolean = true) {
        animalOverviewViewModel?.selectPlace(placeId)
        if (showDetails) {
            showPlaceDetails(placeId)
        }

        selectedPlaceId = placeId
    }

    /**
     * A missing view model or unknown place id only logs a warning.
     */
    private fun showPlaceDetails(placeId: String) {
        animalOverviewViewModel?.mPlaces
                ?.firstOrNull { it.id == placeId }
                ?.let { showPlaceDetails(it) }
                ?: Timber.w("Could not resolve place by ID '$placeId'")
    }

    private fun showPlaceDetails(place: PlaceViewModel) {

        val destination = AnimalOverviewMapFragmentDirections.actionAnimalOverviewToPlaceDetailBottomSheet()
        destination.place = place

        findNavController().currentDestination?.id
                ?.takeIf { it != R.id.animal_overview_map_fragment }
                ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
        findNavController().safeNavigate(destination)
    }

    /**
     * Highlighted animals use their own selection in the view model. The sheet still opens when
     * the id is not found, with a null animal argument.
     */
    private fun handleClickHighlightedAnimal(highlightedAnimalId: String) {
        animalOverviewViewModel?.selectHighlightedAnimal(highlightedAnimalId)

        val destination = AnimalOverviewMapFragmentDirections.actionAnimalOverviewToAnimalDetailBottomSheet()
        destination.animal = animalOverviewViewModel?.mAllAnimals?.firstOrNull { it.id == highlightedAnimalId }

        findNavController().currentDestination?.id
                ?.takeIf { it != R.id.animal_overview_map_fragment }
                ?.let { findNavController().popBackStack(R.id.animal_overview_map_fragment, false) }
        findNavController().safeNavigate(destination)
    }

    /**
     * Clears all three selection kinds. The calls do nothing while the view model is null.
     */
    private fun deselectItem() {
        animalOverviewViewModel?.selectAnimal(null)
        animalOverviewViewModel?.selectHighlightedAnimal(null)
        animalOverviewViewModel?.selectPlace(null)
    }

    /**
     * Flies to zoom 16 over 1000 ms, centred 0.0007 degrees of latitude south of the target. For
     * example, a target at latitude 48.2000 gives a centre at 48.1993, so the target shows
     * slightly above the screen centre.
     */
    private fun moveAndZoomCameraToLocation(latLng: Point) {
        var center = latLng

        // shift the camera center slightly south of the target location

        center = Point.fromLngLat(center.longitude(), center.latitude() - 0.0007)
        val cameraOptions = CameraOptions.Builder()
                .center(center)
                .zoom(16.0)
                .build()
        binding.mapView.getMapboxMap().flyTo(
                cameraOptions,
                MapAnimationOptions.Builder().duration(1000).build()
        )
    }

    private fun bottomSheetDidSlide(event: BaseBottomSheetDialogFragment.BottomSheetDidSlideEvent) {
        val margin = resources.getDimension(R.dimen.map_fab_margin).toInt()

        val bottomNavigationHeight = activity?.findViewById<BottomNavigationView>(R.id.bottom_nav)?.height ?: 0
        val actualBottomSheetHeight = event.sheetHeight - bottomNavigationHeight
        val inset = max(margin, actualBottomSheetHeight + margin)
    }

    override fun showRequestOwnLocationButton(): Boolean {
        return true
    }

    private fun setBottomInset(inset: Int) {
        if (showRequestOwnLocationButton()) {
            val relativeLayoutParams = binding.ownLocationButton.layoutParams as ConstraintLayout.LayoutParams
            relativeLayoutParams.bottomMargin = inset

            binding.ownLocationButton.layoutParams = relativeLayoutParams
            initializeMapboxCompass(bottomInset = inset)
        }
    }

    /** Search callback **/

    override fun onSearchResultsLoaded(searchItems: MutableList<SearchResultViewModel>) {
        // Replaces the adapter's items with the loaded results. The adapter's current query, set
        // by the SearchView listener, is applied to them.
        mSearchResultAdapter.setSearchItems(searchItems)
    }
}
