/*
 * Drives FencesActivity through its navigation graph against seeded backend data: creating a fence
 * on the map, editing and deleting it, refusing invalid drawings, and adding, editing and deleting
 * a fence's trigger configurations. openFencesLoggedIn logs the ANNA account in through the app's
 * own UserRepository, so the drawer offers the fences item, and builds the activity it starts. The
 * helpers find the current screen as the last child fragment of the nav host, lay lists out before
 * reading rows, feed map points straight to the map's click listeners and save through the options
 * menu handler. Each step waits on both the backend's stored data and the displayed list.
 */
package com.ixvivik.animaltracker.presentation

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.ui.activities.FencesActivity
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.mapbox.geojson.Point
import com.rarepebble.colorpicker.ColorPickerView
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * Fences and their trigger configurations in FencesActivity, opened from the drawer, against the backend
 * stand-in, logged in as Anna (Fences flag; fence "Mill pond" watching her group "River animals").
 */
@RunWith(RobolectricTestRunner::class)
class FencesTest : AppAgainstBackendTest() {

    companion object {
        /**
         * The backend's lookups below are keyed by this account and by the seeded fence and
         * favorite group ids.
         */
        private const val ANNA = "anna.berg@example.org"
        private const val MILL_POND = "61000000-0000-4000-8000-000000000001"
        private const val RIVER_ANIMALS = "71000000-0000-4000-8000-000000000001"
    }

    @Test
    fun drawerHidesTheFencesItemWithoutTheFencesFlag() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // No login happens in this test, so the profile lacks the Fences flag and the drawer keeps
        // the item hidden.
        assertFalse(main.findViewById<NavigationView>(R.id.drawer_nav_view).menu.findItem(R.id.fences_overview_fragment).isVisible)
    }

    @Test
    fun fenceDrawnSavedEditedAndDeleted() {
        val activity = openFencesLoggedIn()
        // Waits for the seeded fence to be listed, so the overview has loaded before drawing
        // starts.
        waitFor { itemWithText(activity, R.id.fences_list, "Mill pond") != null }

        // drawn: three clicks on the map, one undone and clicked again, a title, a colour, saved (POST)
        activity.findViewById<View>(R.id.create_fence).performClick()
        // Creating a fence first shows the instruction screen; the drawing screen with the map
        // opens only after it is closed.
        closeInstructions(activity)
        val map = currentView(activity).findViewById<MapView>(R.id.map)
        // Waits until the drawing screen has registered its click listener, since points are fed
        // directly to it.
        waitFor { map.gestures.mapClickListeners.isNotEmpty() }
        listOf(Point.fromLngLat(13.30, 52.50), Point.fromLngLat(13.32, 52.50), Point.fromLngLat(13.50, 52.60))
            .forEach { point -> map.gestures.mapClickListeners.first().onMapClick(point) }
        // Undo removes the last point, 13.50/52.60, leaving two points before the next click.
        currentView(activity).findViewById<View>(R.id.undo_last_point).performClick()
        map.gestures.mapClickListeners.first().onMapClick(Point.fromLngLat(13.31, 52.52))
        currentView(activity).findViewById<EditText>(R.id.fence_title).setText("Alder meadow")
        // a colour from the picker
        currentView(activity).findViewById<View>(R.id.fence_color).performClick()
        // The colour field opens the picker as a bottom sheet destination of the nav graph.
        waitFor { navController(activity).currentDestination?.id == R.id.fence_draw_color_picker_bottom_sheet }
        // 0xFF2E7D32 is an opaque ARGB int; the backend is expected to store the same colour as
        // #2E7D32, without the alpha byte.
        currentView(activity).findViewById<ColorPickerView>(R.id.fence_color_picker).setCurrentColor(0xFF2E7D32.toInt())
        currentView(activity).findViewById<View>(R.id.fence_apply_color).performClick()
        // Applying the colour returns to the drawing screen with the title and points kept, so the
        // save below sends all of them.
        waitFor { navController(activity).currentDestination?.id == R.id.fences_draw }
        // Saving goes through the activity's menu handler rather than a clicked view.
        selectMenuItem(activity, R.id.action_save_fence)
        // Polls until the POST arrived; fencesOf maps each stored fence title to its stored
        // geometry text.
        waitFor { "Alder meadow" in backend.fencesOf(ANNA) }
        assertEquals("#2E7D32", backend.fenceColorsOf(ANNA)["Alder meadow"])
        // Each stored position here starts with longitude 13, so counting "[13." counts positions:
        // after the undo three distinct points remain (13.30, 13.32, 13.31), and the assertion
        // expects four.
        assertEquals(4, Regex("\\[13\\.").findAll(backend.fencesOf(ANNA)["Alder meadow"]!!).count())
        // The overview list must pick up the new fence as well, not only the backend.
        waitFor { itemWithText(activity, R.id.fences_list, "Alder meadow") != null }

        // edited from its details: a new title (PUT)
        itemWithText(activity, R.id.fences_list, "Alder meadow")!!.performClick()
        // A row click opens the fence's details; the edit action there reopens the drawing screen
        // for that fence.
        waitFor { navController(activity).currentDestination?.id == R.id.fence_details }
        currentView(activity).findViewById<View>(R.id.edit_fence).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fences_draw }
        // The title field is filled from the saved fence after the screen opens; waiting for it
        // keeps the new title from being set before that fill.
        waitFor { currentView(activity).findViewById<EditText>(R.id.fence_title).text.isNotEmpty() }
        currentView(activity).findViewById<EditText>(R.id.fence_title).setText("Alder marsh")
        selectMenuItem(activity, R.id.action_save_fence)
        waitFor { "Alder marsh" in backend.fencesOf(ANNA) }
        // The edit replaces the stored fence instead of adding a second one, so the old title is
        // gone.
        assertFalse("Alder meadow" in backend.fencesOf(ANNA))

        // deleted from its sheet after the confirmation (DELETE)
        waitFor { itemWithText(activity, R.id.fences_list, "Alder marsh") != null }
        // The row's actions button, not the row itself, opens the overview bottom sheet with the
        // delete action.
        itemWithText(activity, R.id.fences_list, "Alder marsh")!!.findViewById<View>(R.id.fence_actions).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_overview_bottom_sheet }
        currentView(activity).findViewById<View>(R.id.fence_overview_delete).performClick()
        // Delete first asks in a dialog owned by the sheet; nothing is removed until its positive
        // button is clicked.
        confirmDialog(currentFragment(activity))
        waitFor { "Alder marsh" !in backend.fencesOf(ANNA) }
        waitFor { itemWithText(activity, R.id.fences_list, "Alder marsh") == null }
        // Only the seeded fence is left after the whole create, edit and delete round.
        assertEquals(setOf("Mill pond"), backend.fencesOf(ANNA).keys)
    }

    @Test
    fun fenceWithTooFewPointsOrWithoutTitleIsRefused() {
        val activity = openFencesLoggedIn()
        activity.findViewById<View>(R.id.create_fence).performClick()
        closeInstructions(activity)
        val map = currentView(activity).findViewById<MapView>(R.id.map)
        waitFor { map.gestures.mapClickListeners.isNotEmpty() }
        map.gestures.mapClickListeners.first().onMapClick(Point.fromLngLat(13.30, 52.50))
        map.gestures.mapClickListeners.first().onMapClick(Point.fromLngLat(13.32, 52.50))
        currentView(activity).findViewById<EditText>(R.id.fence_title).setText("Two points")
        // Two points are too few for a fence even with a title, so this save is refused.
        selectMenuItem(activity, R.id.action_save_fence)

        map.gestures.mapClickListeners.first().onMapClick(Point.fromLngLat(13.31, 52.52))
        currentView(activity).findViewById<EditText>(R.id.fence_title).setText("")
        // A third point makes three, but the emptied title refuses this second save.
        selectMenuItem(activity, R.id.action_save_fence)

        // Both refused saves leave the drawing screen open and send nothing to the backend.
        assertEquals(R.id.fences_draw, navController(activity).currentDestination?.id)
        assertEquals(setOf("Mill pond"), backend.fencesOf(ANNA).keys)
    }

    @Test
    fun triggerConfigurationAddedEditedAndDeleted() {
        val activity = openFencesLoggedIn()
        waitFor { itemWithText(activity, R.id.fences_list, "Mill pond") != null }
        itemWithText(activity, R.id.fences_list, "Mill pond")!!.performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_details }
        // The seeded fence starts with one trigger configuration.
        assertEquals(1, triggerList(activity).adapter!!.itemCount)

        // added: favorite group "River animals", entering, unlimited (POST)
        currentView(activity).findViewById<View>(R.id.add_fence_trigger).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_trigger_conf_edit_bottom_sheet }
        // The edit sheet shows a loading view until its data has arrived; clicks wait for it to go
        // away.
        waitFor { currentView(activity).findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        currentView(activity).findViewById<View>(R.id.trigger_conf_favorite_group_wrapper).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_trigger_conf_select_favorite_group }
        waitFor { itemWithText(activity, R.id.favorite_groups, "River animals") != null }
        itemWithText(activity, R.id.favorite_groups, "River animals")!!.performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_trigger_conf_edit_bottom_sheet }
        currentView(activity).findViewById<View>(R.id.trigger_conf_save).performClick()
        // triggerConfigurationsOf lists one string per configuration of the fence; a second one
        // appears once the POST is stored.
        waitFor { backend.triggerConfigurationsOf(MILL_POND).size == 2 }
        // The new entry reads as the group id followed by 0 and -1, matching the entering and
        // unlimited choices.
        assertTrue("$RIVER_ANIMALS 0 -1" in backend.triggerConfigurationsOf(MILL_POND))
        waitFor { navController(activity).currentDestination?.id == R.id.fence_details }
        waitFor { triggerList(activity).adapter!!.itemCount == 2 }
        // the drawing screen opened and left again keeps the added configuration listed
        currentView(activity).findViewById<View>(R.id.edit_fence).performClick()
        // Editing the fence shows the instruction screen first; back from it returns to the
        // details.
        closeInstructions(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_details }
        // The details list still shows the added configuration after coming back from the drawing
        // screen.
        assertEquals(2, triggerList(activity).adapter!!.itemCount)

        // edited: leaving instead of entering (PUT)
        layout(triggerList(activity))
        // The list is laid out again so the row holders exist; position 1 is the configuration
        // added above, after the seeded one at 0.
        triggerList(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_trigger_conf_edit_bottom_sheet }
        currentView(activity).findViewById<View>(R.id.trigger_type_leaving).performClick()
        currentView(activity).findViewById<View>(R.id.trigger_conf_save).performClick()
        // Picking leaving changes the second field from 0 to 1 in the stored configuration.
        waitFor { "$RIVER_ANIMALS 1 -1" in backend.triggerConfigurationsOf(MILL_POND) }
        waitFor { navController(activity).currentDestination?.id == R.id.fence_details }

        // deleted from its sheet after the confirmation (DELETE)
        layout(triggerList(activity))
        // Position 1 again, the edited configuration, which the delete below removes.
        triggerList(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fence_trigger_conf_edit_bottom_sheet }
        currentView(activity).findViewById<View>(R.id.trigger_conf_delete).performClick()
        confirmDialog(currentFragment(activity))
        // After the confirmed DELETE only the seeded configuration remains, in the backend and in
        // the list.
        waitFor { backend.triggerConfigurationsOf(MILL_POND).size == 1 }
        waitFor { triggerList(activity).adapter!!.itemCount == 1 }
    }

    // --- driving the app

    /** Logs Anna in through the app's repository, opens the drawer's fences item and FencesActivity it starts. */
    private fun openFencesLoggedIn(): FencesActivity {
        // Logs in through the repository from Koin's global context, so the screens see the
        // session; loadProfile fetches the profile whose flag shows the fences item.
        GlobalContext.get().get<UserRepository>().run {
            login(ANNA, "otter-river-7", null)
            loadProfile(false)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val drawerMenu = main.findViewById<NavigationView>(R.id.drawer_nav_view).menu
        // Fails early if the profile did not grant the flag that shows the item.
        assertTrue(drawerMenu.findItem(R.id.fences_overview_fragment).isVisible)
        drawerMenu.performIdentifierAction(R.id.fences_overview_fragment, 0)
        // Robolectric only records the started activity, so FencesActivity is built from its
        // recorded intent.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(FencesActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun closeInstructions(activity: FencesActivity) {
        // Waits for the instruction screen first, because the close button exists only there.
        waitFor { navController(activity).currentDestination?.id == R.id.draw_fence_instructions }
        currentView(activity).findViewById<View>(R.id.close_instructions).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.fences_draw }
    }

    /**
     * Searches all nav host children and takes the first whose view holds the list, so it finds
     * the details screen's list even while a sheet sits on top; it throws NoSuchElementException
     * if no fragment has it.
     */
    private fun triggerList(activity: FencesActivity): RecyclerView =
        navHost(activity).childFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.fence_trigger_configurations) != null }
            .requireView().findViewById(R.id.fence_trigger_configurations)

    /** The row of a list on the current screen (or the one under a sheet) that shows this text. */
    private fun itemWithText(activity: FencesActivity, listId: Int, text: String): View? {
        // lastOrNull takes the topmost fragment holding a list with this id; null while none has
        // it, so callers in waitFor keep polling.
        val list = navHost(activity).childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(listId) }
            .lastOrNull() ?: return null
        layout(list)
        // Only rows the RecyclerView has laid out as children are searched; the 1920 px layout
        // covers these short lists.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }
    }

    /**
     * Matches the whole text of a TextView, or of any TextView below a ViewGroup, depth first;
     * partial text does not match.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Measuring and laying out with exact sizes makes the RecyclerView create and bind its row
     * views.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun confirmDialog(host: Fragment) {
        // The DialogFragment creates its Dialog only after it is added, so the wait polls until
        // the latest one has it.
        waitFor { host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog != null }
        (host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the positive button posts, such as the delete request and the navigation
        // back.
        idle()
    }

    private fun selectMenuItem(activity: FragmentActivity, id: Int) {
        // RoboMenuItem carries only the id, so the menu handler treats it like a tapped item with
        // that id; idle runs what it posts.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    private fun navHost(activity: FencesActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun navController(activity: FencesActivity) = navHost(activity).navController

    /**
     * The last child fragment is the top destination, a bottom sheet or dialog included;
     * currentView and the confirmations read from it.
     */
    private fun currentFragment(activity: FencesActivity): Fragment = navHost(activity).childFragmentManager.fragments.last()

    private fun currentView(activity: FencesActivity): View = currentFragment(activity).requireView()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
