/*
 * Drives the app's favorites features end to end under Robolectric, checking each outcome against
 * the inherited backend's stored favorites and groups. Each test starts with startLoggedIn, which
 * logs in through the UserRepository resolved from Koin and sets up the network and WorkManager
 * before MainActivity is built. The tests then move through bottom navigation, sheets, dialogs and
 * menu items using the private helpers at the end. Those helpers find the navigation host, its
 * current fragment and that fragment's dialog. UI steps are followed by idle() or waitFor, because
 * the syncs and navigations they start finish later on the main looper.
 */
package com.ixvivik.animaltracker.presentation

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.GroupedFavoriteAdapter
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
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
 * Favorites and favorite groups from the favorites tab and the animal sheet, against the backend
 * stand-in, logged in as the seeded user Anna (favorite: Ole; group "River animals").
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest : AppAgainstBackendTest() {

    companion object {
        const val ANNA = "anna.berg@example.org"
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
        private const val RIKE = "a1000000-0000-4000-8000-000000000002"
        private const val RIVER_ANIMALS = "71000000-0000-4000-8000-000000000001"
    }

    /**
     * The backend's favorites are polled with waitFor after each click because the sync is
     * asynchronous; a plain assert right after performClick could still see the old set.
     */
    @Test
    fun favoriteToggledInTheAnimalSheetIsSynchronizedToTheBackend() {
        val activity = startLoggedIn()
        val map = activity.findViewById<MapView>(R.id.map_view)
        // Rike on the map: her sheet opens, the heart marks her favorite, the worker posts it
        waitFor {
            // tapMap returns without tapping until the map layer exists, so the tap is retried
            // inside waitFor until the animals are drawn and the sheet destination is current.
            tapMap(map, Point.fromLngLat(13.2875, 52.6011))
            navController(activity).currentDestination?.id == R.id.animal_detail_bottom_sheet
        }
        currentSheetView(activity).findViewById<View>(R.id.favorite).performClick()
        waitFor { RIKE in backend.favoritesOf(ANNA) }

        // tapped again: the worker deletes it
        currentSheetView(activity).findViewById<View>(R.id.favorite).performClick()
        waitFor { RIKE !in backend.favoritesOf(ANNA) }
        // Only OLE remains, which shows the second tap removed exactly what the first added and
        // left the already stored favorite in place.
        assertEquals(setOf(OLE), backend.favoritesOf(ANNA))
    }

    @Test
    fun emptyListShowsTheEmptyStateAndPullToRefreshLoadsTheServerFavorites() {
        val activity = startLoggedIn()
        openFavoritesTab(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_state_favorites).visibility)

        // the refresh asks the server, which holds Ole for Anna
        val refresh = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_container)
        // refreshListener reads the layout's private listener and calls it directly, which stands
        // in for the swipe gesture.
        refreshListener(refresh).onRefresh()
        waitFor { favoritesList(activity).expandableListAdapter.groupCount > 0 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_state_favorites).visibility)
        val adapter = favoritesList(activity).expandableListAdapter as GroupedFavoriteAdapter
        // OLE may be in any group, so every group's favorites are searched instead of a fixed
        // position.
        assertTrue(adapter.favoriteGroups!!.any { group -> group.favorites.any { it.animal.id == OLE } })

        // expand and collapse all groups
        selectMenuItem(activity, R.id.action_expand_all_favorite_groups)
        // Every index of favoriteGroups is checked against the list's own expansion state, so a
        // group missed by the menu action fails the test.
        assertTrue(adapter.favoriteGroups!!.indices.all { favoritesList(activity).isGroupExpanded(it) })
        selectMenuItem(activity, R.id.action_collapse_all_favorite_groups)
        assertTrue(adapter.favoriteGroups!!.indices.none { favoritesList(activity).isGroupExpanded(it) })
    }

    @Test
    fun groupShownOnTheMapFromItsSheet() {
        val activity = startLoggedIn()
        openFavoritesTab(activity)
        refreshListener(activity.findViewById(R.id.refresh_container)).onRefresh()
        // openGroupSheet waits for the named group itself, so the refresh above needs no separate
        // wait here.
        openGroupSheet(activity, "River animals")

        currentSheetView(activity).findViewById<View>(R.id.favorite_group_show_on_map).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.animal_overview_map_fragment }
        // The filter is read from the Repository in Koin's GlobalContext, the same one the map
        // screen reads its filter from.
        val filter = GlobalContext.get().get<Repository>().selectedFilterSettings
        assertEquals(FilterType.FAVORITE_GROUPS, filter.selectedAnimalFilter)
        assertEquals(setOf(RIVER_ANIMALS), filter.selectedFavoriteGroupIds)
    }

    @Test
    fun groupChosenInTheMapFilterStaysChosenWhenItsScreenIsRecreated() {
        val activity = startLoggedIn()
        openFavoritesTab(activity)
        refreshListener(activity.findViewById(R.id.refresh_container)).onRefresh()
        waitFor { (favoritesList(activity).expandableListAdapter as GroupedFavoriteAdapter).favoriteGroups!!.any { it.groupName == "River animals" } }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.animal_overview_map_fragment
        idle()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_animal_filter_settings, 0)
        // Robolectric records the started intent instead of launching it, so the filter screen is
        // built by hand from the intent MainActivity started for result.
        val filter = Robolectric.buildActivity(NamedToolbarActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        val filterList = filter.findViewById<RecyclerView>(R.id.filter_list)
        val info = filter.findViewById<TextView>(R.id.info_box_content)
        // Four rows plus a non-empty info box mark the filter screen as loaded; clicking earlier
        // could find no matching row.
        waitFor { filterList.childCount == 4 && info.text.isNotEmpty() }
        (0 until filterList.childCount).map { filterList.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filter_name)?.text == filter.getString(R.string.animal_filter_favorite_groups) }.performClick()
        val picker = Robolectric.buildActivity(NamedToolbarActivity::class.java, shadowOf(filter).nextStartedActivityForResult.intent).setup()
        // A function rather than a val, because recreate() replaces the activity and its views,
        // and a stored reference would point at the old list.
        fun pickerList() = picker.get().findViewById<RecyclerView>(R.id.filter_list)
        waitFor { pickerList().childCount == 1 }
        pickerList().getChildAt(0).performClick()

        // rotating the screen rebuilds the picker from its saved state, with the group still chosen
        picker.recreate()
        waitFor { pickerList().childCount == 1 }
        // Back press finishes the picker with its result, whose extra must still hold the group
        // chosen before recreation.
        picker.get().onBackPressed()
        assertEquals(arrayListOf(RIVER_ANIMALS), shadowOf(picker.get()).resultIntent.getStringArrayListExtra("SELECTED_FAVORITE_GROUP_IDS"))
    }

    @Test
    fun groupCreatedFilledRenamedAndDeletedThroughTheScreens() {
        val activity = startLoggedIn()
        openFavoritesTab(activity)
        refreshListener(activity.findViewById(R.id.refresh_container)).onRefresh()
        waitFor { favoritesList(activity).expandableListAdapter.groupCount > 0 }

        // create: the dialog refuses an empty name, then "Otters" is posted and its details open
        selectMenuItem(activity, R.id.action_create_favorite_group)
        waitFor { dialogOf(currentFragment(activity)) != null }
        val create = dialogOf(currentFragment(activity))!!
        // The create dialog opens with an empty name, so its positive button starts disabled.
        assertFalse(create.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        editText(create.window!!.decorView).setText("Otters")
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.favorite_group_details }
        // An empty set rather than a missing key means the group was created with no members yet.
        assertEquals(emptySet<String>(), backend.favoriteGroupsOf(ANNA)["Otters"])

        // fill: Ole chosen in the details, selection done patches the group
        val list = currentFragment(activity).requireView().findViewById<RecyclerView>(R.id.favorite_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A hand layout pass into a 1000 by 1000 box gives position 0 a bound view holder; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        selectMenuItem(activity, R.id.action_favorite_group_selection_done)
        waitFor { backend.favoriteGroupsOf(ANNA)["Otters"] == setOf(OLE) }
        // After the patch the app returns to the overview, where openGroupSheet expects to find
        // the group list.
        waitFor { navController(activity).currentDestination?.id == R.id.favorites_overview_fragment }

        // rename through the group's sheet
        openGroupSheet(activity, "Otters")
        currentSheetView(activity).findViewById<View>(R.id.favorite_group_rename).performClick()
        waitFor { dialogOf(currentFragment(activity)) != null }
        val rename = dialogOf(currentFragment(activity))!!
        editText(rename.window!!.decorView).setText("River otters")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { "River otters" in backend.favoriteGroupsOf(ANNA) }

        // delete through the sheet and its confirmation
        openGroupSheet(activity, "River otters")
        currentSheetView(activity).findViewById<View>(R.id.favorite_group_delete).performClick()
        waitFor { dialogOf(currentFragment(activity)) != null }
        dialogOf(currentFragment(activity))!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { "River otters" !in backend.favoriteGroupsOf(ANNA) }
        // Only the seeded group remains, so the rename did not leave a copy under the old name.
        assertEquals(setOf("River animals"), backend.favoriteGroupsOf(ANNA).keys)
    }

    // --- driving the app

    private fun startLoggedIn(): MainActivity {
        // Login and profile load happen before the activity is built, so MainActivity starts in
        // the logged-in state.
        GlobalContext.get().get<UserRepository>().run {
            login(ANNA, "otter-river-7", null)
            loadProfile(false)
        }
        ApplicationProvider.getApplicationContext<android.app.Application>().let {
            connectValidatedNetwork(it)
            runWorkManagerInThisProcess(it)
        }
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun openFavoritesTab(activity: MainActivity) {
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
            .selectedItemId = R.id.favorites_overview_fragment
        // The list appears only after the navigation, and the wait on the progress bar lets its
        // first load finish.
        waitFor { favoritesListOrNull(activity) != null }
        idle()
        waitFor { activity.findViewById<View>(R.id.top_progress_bar)?.visibility != View.VISIBLE }
    }

    private fun openGroupSheet(activity: MainActivity, name: String) {
        waitFor { (favoritesList(activity).expandableListAdapter as GroupedFavoriteAdapter).favoriteGroups!!.any { it.groupName == name } }
        val list = favoritesList(activity)
        val adapter = list.expandableListAdapter as GroupedFavoriteAdapter
        val position = adapter.favoriteGroups!!.indexOfFirst { it.groupName == name }
        // The row comes from the adapter with no convertView instead of from the list's children;
        // its action menu button is clicked to open the group sheet.
        adapter.getGroupView(position, false, null, list).findViewById<View>(R.id.favoriteGroupActionMenu).performClick()
        waitFor { navController(activity).currentDestination?.id == R.id.favorite_groups_overview_bottom_sheet }
    }

    /** Taps the map at this point once the animals are on it. */
    private fun tapMap(map: MapView, point: Point) {
        // The `!= true` check also covers a null style, so the method returns quietly until the
        // map has loaded its layer.
        if (map.getMapboxMap().getStyle()?.styleLayerExists("unclustered-points") != true) return
        // close enough that the place next to the animal does not collide with it
        map.getMapboxMap().setCamera(CameraOptions.Builder().center(point).zoom(15.0).build())
        // firstOrNull stops at the first click listener that returns true; the result itself is
        // not used.
        map.gestures.mapClickListeners.firstOrNull { it.onMapClick(point) }
        idle()
    }

    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment).navController

    /**
     * The last child fragment of the navigation host is the shown destination, bottom sheets
     * included; last() throws if the host has none.
     */
    private fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun currentSheetView(activity: MainActivity): View = currentFragment(activity).requireView()

    /**
     * Returns null while no DialogFragment is shown or its dialog is not an AlertDialog, which is
     * what the waitFor calls poll for.
     */
    private fun dialogOf(host: Fragment): AlertDialog? =
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog as? AlertDialog

    private fun favoritesListOrNull(activity: MainActivity): ExpandableListView? = activity.findViewById(R.id.favorite_list)

    /**
     * Throws when the favorites list is not on screen; favoritesListOrNull is the form used while
     * waiting.
     */
    private fun favoritesList(activity: MainActivity): ExpandableListView = favoritesListOrNull(activity)!!

    /**
     * The listener has no public getter, so the private field is opened by reflection and cast to
     * the listener type.
     */
    private fun refreshListener(refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) =
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

    private fun selectMenuItem(activity: MainActivity, id: Int) {
        // A RoboMenuItem carrying only the id is passed to onMenuItemSelected as if chosen from
        // the options menu.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    /**
     * Depth-first search for the first EditText. A leaf that is not a ViewGroup fails the cast,
     * and runCatching turns that into null. first() throws if the tree holds no EditText.
     */
    private fun editText(view: View): EditText =
        if (view is EditText) view else (0 until (view as ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { editText(view.getChildAt(it)) }.getOrNull() }.first()

    /**
     * Runs the main looper's pending tasks that are due, the step most UI actions here need before
     * their effects show.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
