/*
 * Shows one place's details screen: title, type, web content and a small map of the place's marker
 * and radius area, plus sharing and reporting actions. The place id comes from the fragment
 * arguments set by newInstance. Once the map style has loaded, the id goes to the presenter, which
 * calls showDetailsOfPlace back with a PlaceViewModel. That callback stores the place in mPlace,
 * which the share button, the report button and the report menu item read, and it rebuilds the map
 * sources and layers before moving the camera.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentPlaceDetailsBinding
import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import com.ixvivik.animaltracker.presentation.ui.mapdata.PlacesOverviewGeoJsonDataStore
import com.ixvivik.animaltracker.presentation.ui.viewmodels.AboveLayerPosition
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.plugin.animation.easeTo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PlaceDetailsFragment : BaseFragment(), PlaceDetailsPresenter.View {

    private var _binding: FragmentPlaceDetailsBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView has set it.
     */
    private val binding: FragmentPlaceDetailsBinding
        get() = _binding!!

    /**
     * Null until the presenter delivers a place; every click handler checks it before acting.
     */
    private var mPlace: PlaceViewModel? = null

    /**
     * The presenter gets this fragment as a parameter so it can call back through
     * PlaceDetailsPresenter.View.
     */
    private val mPresenter: PlaceDetailsPresenter by inject {
        parametersOf(this)
    }
    private val webContentLoader: WebContentLoader by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaceDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details are requested only after the style has loaded, so the getStyle call in
        // showDetailsOfPlace works on a loaded style.
        binding.placeMap.getMapboxMap().loadStyleUri(binding.placeMap.currentAnimaltrackerMapStyleUri()) {
            getPlace()
        }
        binding.placeReportingFab.setOnClickListener {
            if (isAdded && mPlace != null) {
                mPresenter.openReportForPlace(context, mPlace)
            }
        }
        // Hidden until showDetailsOfPlace finds a non-blank social URL.
        binding.socialShare.hide()
        binding.socialShare.setOnClickListener {
            if (isAdded && mPlace != null) {
                // Plain-text share: the subject is built from the app name and place title, the
                // body is the place's social URL, and a chooser lets the user pick the target app.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                val appName = getString(R.string.app_name)
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.share_place_subject, appName, mPlace!!.title)
                )
                sendIntent.putExtra(Intent.EXTRA_TEXT, mPlace!!.socialUrl)
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_place)))
            }
        }
    }

    private fun getPlace() {
        val args = arguments
        // A missing arguments bundle or key yields null, which is passed to the presenter
        // unchanged.
        val placeId = args?.getString(PLACE_ID)
        mPresenter.getDetailsOfPlace(placeId)
    }

    override fun showDetailsOfPlace(place: PlaceViewModel) {
        // Stored before the isAdded check, so the actions still see the place even if the views
        // were not updated.
        this.mPlace = place
        if (isAdded) {
            binding.placeTitle.text = place.title
            binding.placeType.text = place.placeTypeTitle
            val socialUrl: String? = place.socialUrl
            // Null, empty or whitespace-only URLs keep the share button hidden.
            if (socialUrl != null && !socialUrl.isBlank()) {
                binding.socialShare.show()
            } else {
                binding.socialShare.hide()
            }

            webContentLoader.loadWebContent(binding.htmlContent, place.contentUrl, this)
            binding.placeMap.getMapboxMap().getStyle { style ->
                val geoJson = PlacesOverviewGeoJsonDataStore(requireContext())
                // Removes the two fixed layer ids before their sources are replaced, so repeated
                // calls start without those layers.
                removeLayers(style)

                // set-up / reset the data source
                if (style.styleSourceExists(geoJson.markerSource.sourceId)) {
                    style.removeStyleSource(geoJson.markerSource.sourceId).error?.let { errorMessage ->
                        Timber.w(errorMessage)
                    }
                }
                style.addSource(geoJson.markerSource)

                if (style.styleSourceExists(geoJson.radiusSource.sourceId)) {
                    style.removeStyleSource(geoJson.radiusSource.sourceId).error?.let { errorMessage ->
                        Timber.w(errorMessage)
                    }
                }
                style.addSource(geoJson.radiusSource)

                // Sources are added before init and the layers, and the marker layer is placed
                // above the radius layer so the marker draws on top of the area.
                geoJson.init(listOf(place), style, place.id)
                val radiusLayer = geoJson.radiusLayer()
                style.addLayer(radiusLayer)
                style.addPersistentLayer(geoJson.unclusteredLayer(), AboveLayerPosition(radiusLayer.layerId).position)

                moveCamera(geoJson)
            }
        }
    }

    private fun removeLayers(style: Style) {
        // prepare map data
        removeLayer(style, "places-unclustered-points")
        removeLayer(style, "radius")
    }

    private fun removeLayer(style: Style, layerId: String) {
        if (style.styleLayerExists(layerId)) {
            style.removeStyleLayer(layerId).error?.let { errorMessage ->
                Timber.w(errorMessage)
            }
        }
    }

    private fun moveCamera(geoJson: PlacesOverviewGeoJsonDataStore) {
        // Collects every coordinate of every ring of this place's radius polygons; for example,
        // one polygon with a 5-point outer ring gives 5 points.
        val points: List<Point>? = geoJson.radiusFeatureCollection?.features()
            ?.asSequence()
            ?.filter { feature ->
                feature.getStringProperty("place-id") == mPlace!!.id
            }
            ?.flatMap { (it.geometry() as Polygon).coordinates() }
            ?.flatten()
            ?.map { Point.fromLngLat(it.longitude(), it.latitude()) }
            ?.toList()
        // With radius points, the camera fits them all inside 20 of padding on each side;
        // otherwise it centres on the place's marker at the own-location zoom level.
        if (!points.isNullOrEmpty()) {
            binding.placeMap.getMapboxMap().easeTo(
                binding.placeMap.getMapboxMap().cameraForCoordinates(
                    points,
                    EdgeInsets(20.0, 20.0, 20.0, 20.0),
                )
            )
        } else {
            // if the place has no radius set, we move to the marker
            val place = geoJson.markerFeatureCollection?.features()?.first { feature ->
                feature.getStringProperty("place-id") == mPlace!!.id
            }?.let { it.geometry() as Point }
            place?.let {
                binding.placeMap.getMapboxMap().easeTo(
                    CameraOptions.Builder()
                        .center(it)
                        .zoom(BaseMapFragment.ZOOM_LEVEL_OWN_LOCATION.toDouble())
                        .build()
                )
            }
        }
    }

    override fun getScreenName(): String {
        return "PlaceDetailsFragment"
    }

    override fun provideProgressView(): View {
        return binding.progressContainer.progress
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_place_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Same report action as the floating button; the item counts as handled even when no
            // place is loaded yet.
            R.id.action_report_place -> {
                if (isAdded && mPlace != null) {
                    mPresenter.openReportForPlace(context, mPlace)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val PLACE_ID: String = "PLACE_ID"

        /**
         * Stores the id under PLACE_ID, where getPlace reads it back once the map style has
         * loaded.
         */
        fun newInstance(placeId: String): Fragment {
            val fragment = PlaceDetailsFragment()
            val args = Bundle()
            args.putString(PLACE_ID, placeId)
            fragment.arguments = args
            return fragment
        }
    }
}
