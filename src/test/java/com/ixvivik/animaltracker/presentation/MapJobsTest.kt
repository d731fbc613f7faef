/*
 * Drives the map tab of MainActivity against seeded backend data and checks what the Mapbox style
 * holds: animals, highlighted animals, places and fences are read from their GeoJSON sources by id
 * property. Taps are simulated by centering the camera on a point and calling the map's click
 * listeners, and bottom sheets are found among the map fragment's children. Opening the filter
 * sends the map to the background and builds the filter activity from its recorded intent;
 * closeFilter must follow openFilter, since it reuses that intent, and brings the map back. The
 * main controller is kept in a field so tearDown can end the map's lifecycle.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.ui.activities.FencesActivity
import com.ixvivik.animaltracker.presentation.ui.activities.ImageGalleryActivity
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map jobs from MainActivity's map tab against the backend stand-in: animals, places and (for a
 * user with the Fences flag and private access) fences and private animals on the map and the map type, search, the map filter with its
 * warning, the animal and place sheets with their full screens, and the collision sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest : AppAgainstBackendTest() {

    companion object {
        /**
         * Ids of the seeded animals and places, compared with the id properties of the map's
         * features.
         */
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
        private const val RIKE = "a1000000-0000-4000-8000-000000000002"
        private const val MIRA = "a1000000-0000-4000-8000-000000000003"
        private const val FJODOR = "a1000000-0000-4000-8000-000000000004"
        private const val OTTER_BANK = "e1000000-0000-4000-8000-000000000001"
        private const val KITE_MEADOW = "e1000000-0000-4000-8000-000000000002"
    }

    /**
     * Set by openMap; tests that never open the map leave it uninitialized, which tearDown checks.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // the map's presenter leaves the app's event bus (a process-wide one) when the map pauses
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    @Test
    fun mapShowsAnimalsAndPlacesAndKeepsTheChangedMapType() {
        val mapView = openMap()
        // Highlighted animals sit in their own source, so OLE is missing from the plain animal
        // source and is the only highlighted one.
        assertEquals(setOf(RIKE, MIRA), ids("animal.last.position.source.id", "animal_id"))
        assertEquals(setOf(OLE), ids("highlighted-animal.last.position.source.id", "highlighted-animal_id"))
        assertEquals(setOf(OTTER_BANK, KITE_MEADOW), ids("places.source.id", "place-id"))

        val mapType = main.get().findViewById<View>(R.id.change_map_type)
        assertEquals(View.VISIBLE, mapType.visibility)
        mapType.performClick()
        // One click on the map type button loads the satellite streets style.
        waitFor { mapView.mapboxMap.getStyle()?.styleURI == "mapbox://styles/mapbox/satellite-streets-v11" }
        // A new style starts without the old sources, so the places must be added to it again.
        waitFor { ids("places.source.id", "place-id").size == 2 }
        val prefs = main.get().getSharedPreferences("repository", Context.MODE_PRIVATE)
        // The choice is stored in the repository preferences: read with default 0, one click
        // leaves 1.
        assertEquals(1L, prefs.getLong("mapType", 0))
    }

    @Test
    fun aUserWithTheFencesFlagAndPrivateAccessSeesTheFencesAndThePrivateAnimalsOnTheMap() {
        val users = GlobalContext.get().get<UserRepository>()
        assertTrue(users.login("anna.berg@example.org", "otter-river-7", null))
        users.loadProfile(false)
        openMap()
        // With this account FJODOR joins the other animals in the plain source.
        waitFor { ids("animal.last.position.source.id", "animal_id") == setOf(RIKE, MIRA, FJODOR) }
        waitFor { mapView().mapboxMap.getStyle()?.getStyleSource("fences.source.id")?.let { (it as GeoJsonSource).features().isNotEmpty() } == true }
        // single() fails unless exactly one fence is on the map.
        val fence = (mapView().mapboxMap.getStyle()!!.getStyleSource("fences.source.id") as GeoJsonSource).features().single()
        assertEquals("61000000-0000-4000-8000-000000000001", fence.id())
        assertEquals("#3F51B5", fence.getStringProperty("color"))

        // A tap on this point at zoom 14 hits the fence and starts FencesActivity instead of
        // opening a sheet.
        tap(mapView(), 52.516, 13.402, zoom = 14.0)
        assertEquals(FencesActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)

        // the filter's private switch leaves only the private animals
        val filter = openFilter()
        val privateSwitch = filter.get().findViewById<View>(R.id.private_animals_filter_container)
        // The private switch is shown only for this account, once its profile has reached the
        // filter screen.
        waitFor { privateSwitch.visibility == View.VISIBLE }
        privateSwitch.performClick()
        closeFilter(filter)
        waitFor { ids("animal.last.position.source.id", "animal_id") == setOf(FJODOR) }
        // The private filter also leaves the highlighted source empty.
        assertEquals(emptySet<String>(), ids("highlighted-animal.last.position.source.id", "highlighted-animal_id"))
    }

    @Test
    fun searchListsMatchesAndPickingOneMovesTheCameraToIt() {
        val mapView = openMap()
        val results = main.get().findViewById<RecyclerView>(R.id.search_result_list)
        // The map rebuilds the toolbar menu when its filter state arrives, which closes a search opened before: search again then.
        waitFor {
            val searchItem = toolbar().menu.findItem(R.id.action_animal_search)
            // Expands and queries only while the search is closed, so each poll reopens a search
            // that a menu rebuild closed.
            if (!searchItem.isActionViewExpanded) {
                searchItem.expandActionView()
                (searchItem.actionView as SearchView).setQuery("Kite", false)
            }
            results.childCount > 0
        }
        // Picks the result row that holds the place's name among its texts.
        val meadow = (0 until results.childCount).map { results.getChildAt(it) }.first { texts(it).contains("Kite meadow") }
        meadow.performClick()
        // Advances the main looper's clock by 1.5 s, so delayed work for the camera move runs
        // before the center is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val center = mapView.mapboxMap.cameraState.center
        // The camera ends on the place picked from the search, within 0.001 degrees.
        assertEquals(52.595, center.latitude(), 0.001)
        assertEquals(13.28, center.longitude(), 0.001)
        assertEquals(R.id.place_detail_bottom_sheet, currentDestination())
    }

    @Test
    fun filterBySpeciesShowsOnlyThatSpeciesWithTheWarningUntilReset() {
        openMap()
        val filter = openFilter()
        val filterList = filter.get().findViewById<RecyclerView>(R.id.filter_list)
        // each row's radio shows its check mark only while chosen
        fun radios(view: View): List<CustomRadioButtonIconLayout> = when (view) {
            is CustomRadioButtonIconLayout -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
            else -> emptyList()
        }
        // For each radio, counts its check-mark children that are visible.
        val marksShown = radios(filterList).map { radio ->
            (0 until radio.childCount).count { radio.getChildAt(it).id == R.id.custom_radio_button_icon && radio.getChildAt(it).visibility == View.VISIBLE }
        }
        // The counts must be 1 for each checked radio and 0 for the others, in the same order.
        assertEquals(radios(filterList).map { if (it.checked) 1 else 0 }, marksShown)

        // the species row opens the species selection screen
        val speciesRow = filter.get().getString(R.string.animal_filter_species)
        (0 until filterList.childCount).map { filterList.getChildAt(it) }.first { texts(it).contains(speciesRow) }.performClick()
        // The species row starts the selection for a result; Robolectric only records it, so the
        // activity is built from the intent and its result is delivered back by hand.
        val speciesIntent = shadowOf(filter.get()).nextStartedActivityForResult
        val species = Robolectric.buildActivity(NamedToolbarActivity::class.java, speciesIntent.intent).setup()
        val speciesList = species.get().findViewById<RecyclerView>(R.id.filter_list)
        // Three species rows must be shown before one can be picked.
        waitFor { speciesList.childCount == 3 }
        (0 until speciesList.childCount).map { speciesList.getChildAt(it) }
            .first { texts(it).contains("Red kite") }.performClick()
        species.get().onBackPressed()
        val speciesResult = shadowOf(species.get())
        assertEquals(Activity.RESULT_OK, speciesResult.resultCode)
        // Passing the same intent lets the filter screen match the result to its request.
        shadowOf(filter.get()).receiveResult(speciesIntent.intent, speciesResult.resultCode, speciesResult.resultIntent)

        closeFilter(filter)
        // Only RIKE is left, and the species filter empties the highlighted source as well.
        waitFor { ids("animal.last.position.source.id", "animal_id") == setOf(RIKE) }
        assertEquals(emptySet<String>(), ids("highlighted-animal.last.position.source.id", "highlighted-animal_id"))
        val warning = main.get().findViewById<View>(R.id.filter_warning)
        // The filter warning stays visible while a filter is active.
        assertEquals(View.VISIBLE, warning.visibility)

        // A click on the warning resets the filter: both animals return and the warning is gone.
        warning.performClick()
        waitFor { ids("animal.last.position.source.id", "animal_id") == setOf(RIKE, MIRA) }
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun placesSwitchedOffInTheFilterLeaveTheMap() {
        openMap()
        val filter = openFilter()
        // The places switch turns places off on the filter screen.
        filter.get().findViewById<View>(R.id.places_filter_container).performClick()
        closeFilter(filter)
        waitFor { ids("animal.last.position.source.id", "animal_id") == setOf(RIKE, MIRA) }
        // Checks 50 times, about one second of real time with the 20 ms sleeps, that places stay
        // off the map, so places added again later by background work fail the test.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptySet<String>(), ids("places.source.id", "place-id"))
            Thread.sleep(20)
        }
        // Switched-off places also count as a filter, so the warning is shown.
        assertEquals(View.VISIBLE, main.get().findViewById<View>(R.id.filter_warning).visibility)
    }

    @Test
    fun tappingAnAnimalOpensItsSheetAndItsDetailsWithTheGallery() {
        val mapView = openMap()
        // A tap at zoom 14 on OLE's position opens the animal sheet.
        tap(mapView, 52.5219, 13.4132, zoom = 14.0)
        waitFor { currentDestination() == R.id.animal_detail_bottom_sheet }
        assertEquals("Ole", sheetView<TextView>(R.id.name).text.toString())

        clickOnSheet(R.id.action_detailed_info)
        val details = Robolectric.buildActivity(NamedToolbarActivity::class.java,
            shadowOf(main.get()).nextStartedActivity).setup()
        // The details screen's title changes to the animal's name once its details have loaded.
        waitFor { details.get().title == "Ole" }
        details.get().findViewById<View>(R.id.avatar).performClick()
        val gallery = shadowOf(details.get()).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, gallery.component!!.className)
        // The avatar opens the gallery with the animal's images; exactly one is passed here.
        assertEquals(1, gallery.getStringArrayListExtra("KEY_IMAGES")!!.size)
    }

    @Test
    fun theFavoriteToggleOnTheAnimalSheetMarksTheAnimal() {
        val mapView = openMap()
        // A tap at zoom 10 on this point opens an animal sheet.
        tap(mapView, 51.78, 10.61, zoom = 10.0)
        waitFor { currentDestination() == R.id.animal_detail_bottom_sheet }
        val favorite = sheetView<View>(R.id.favorite)
        favorite.performClick()
        // The toggle's tag becomes true once the favorite change has gone through; the wait polls
        // for it.
        waitFor { favorite.tag == true }
    }

    @Test
    fun tappingAPlaceOpensItsSheetAndItsDetails() {
        val mapView = openMap()
        tap(mapView, 52.595, 13.28, zoom = 14.0)
        waitFor { currentDestination() == R.id.place_detail_bottom_sheet }
        assertEquals("Kite meadow", sheetView<TextView>(R.id.place_title).text.toString())

        clickOnSheet(R.id.action_detailed_info)
        val details = Robolectric.buildActivity(NamedToolbarActivity::class.java,
            shadowOf(main.get()).nextStartedActivity).setup()
        // The place details show the place's name somewhere in the window's text.
        waitFor { texts(details.get().window.decorView).contains("Kite meadow") }
    }

    @Test
    fun tappingWhereAnAnimalAndAPlaceCollideListsBoth() {
        val mapView = openMap()
        // The midpoint of OLE's position and the place's, 52.52045 and 13.4106, at zoom 12 hits
        // both, so the collision sheet opens instead of a single sheet.
        tap(mapView, (52.5219 + 52.519) / 2, (13.4132 + 13.408) / 2, zoom = 12.0)
        waitFor { currentDestination() == R.id.map_collision_bottom_sheet }
        val list = sheetView<RecyclerView>(R.id.collision_list)
        waitFor { list.childCount == 2 }
        // The first non-empty text of each row shows the animal first, then the place.
        assertEquals(listOf("Ole", "Otter bank at the old mill"), (0 until 2).map { texts(list.getChildAt(it)).first() })
    }

    @Test
    fun anAnimalWithoutDetailsShowsTheNotFoundMessage() {
        openMap()
        // An animal id the backend has no details for makes the details screen show a toast.
        NamedToolbarActivity.startForAnimalDetail(main.get(), "a1000000-0000-4000-8000-00000000ffff")
        Robolectric.buildActivity(NamedToolbarActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Animal not found.", ShadowToast.getTextOfLatestToast())
    }

    // helpers

    private fun openMap(): MapView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until both places and animals are in the style, so every test starts from a loaded
        // map.
        waitFor { ids("places.source.id", "place-id").isNotEmpty() && ids("animal.last.position.source.id", "animal_id").isNotEmpty() }
        return main.get().findViewById(R.id.map_view)
    }

    /**
     * Written by openFilter and read by closeFilter, so closeFilter only works after an openFilter
     * call.
     */
    private lateinit var filterIntent: Intent

    /** The filter menu item of the map opens the filter screen; the map goes to the background. */
    private fun openFilter(): ActivityController<NamedToolbarActivity> {
        toolbar().menu.performIdentifierAction(R.id.action_animal_filter_settings, 0)
        filterIntent = shadowOf(main.get()).nextStartedActivityForResult.intent
        // The map is paused and stopped, as when the filter activity covers it.
        main.pause().stop()
        val filter = Robolectric.buildActivity(NamedToolbarActivity::class.java, filterIntent).setup()
        val info = filter.get().findViewById<TextView>(R.id.info_box_content)
        // The filter screen is ready once its four rows and its info text are shown.
        waitFor { filter.get().findViewById<RecyclerView>(R.id.filter_list).childCount == 4 && info.text.isNotEmpty() }
        return filter
    }

    /** Back on the filter screen keeps the filter and returns to the map. */
    private fun closeFilter(filter: ActivityController<NamedToolbarActivity>) {
        filter.get().onBackPressed()
        waitFor { filter.get().isFinishing }
        // The map receives RESULT_CANCELED for the filter request; the tests then check that the
        // map shows the filtered animals anyway.
        shadowOf(main.get()).receiveResult(filterIntent, Activity.RESULT_CANCELED, null)
        // Restarting and resuming brings the map back to the foreground after the filter screen.
        main.restart().resume()
    }

    private fun mapView(): MapView = main.get().findViewById(R.id.map_view)

    /**
     * Yields an empty set while the style, the source or its features are missing, so waits can
     * poll before loading ends; features without the property are skipped.
     */
    private fun ids(sourceId: String, property: String): Set<String> =
        (mapView().mapboxMap.getStyle()?.getStyleSource(sourceId) as? GeoJsonSource)
            ?.features()?.mapNotNull { it.getStringProperty(property) }?.toSet() ?: emptySet()

    private fun toolbar(): Toolbar = main.get().findViewById(R.id.toolbar)

    private fun currentDestination() = Navigation.findNavController(main.get(), R.id.main_content).currentDestination?.id

    /** A tap on the map at the given place, seen at the given zoom, through the map's click listeners. */
    private fun tap(mapView: MapView, latitude: Double, longitude: Double, zoom: Double) {
        val point = Point.fromLngLat(longitude, latitude)
        // Centering the camera on the point at the given zoom decides what the tap hits; every
        // click listener gets the point, and idling runs what they post.
        mapView.mapboxMap.setCamera(CameraOptions.Builder().center(point).zoom(zoom).build())
        mapView.gestures.mapClickListeners.forEach { it.onMapClick(point) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> sheetView(id: Int): T {
        // Takes the last child of the map fragment whose view holds this id, the topmost sheet
        // that has it.
        val sheet = main.get().supportFragmentManager.findFragmentById(R.id.main_content)!!
            .childFragmentManager.fragments.last { it.view?.findViewById<View>(id) != null }
        return sheet.requireView().findViewById(id)
    }

    private fun clickOnSheet(id: Int) = sheetView<View>(id).performClick()

    /**
     * Collects non-empty texts depth first, so the first entry is the topmost text of a row.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
