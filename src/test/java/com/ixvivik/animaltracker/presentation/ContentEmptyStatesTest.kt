/*
 * Checks that the blog, species and hall of fame screens each show their own empty-state text when
 * the backend has nothing to list. The companion starts one backend for the whole class and seeds
 * each listed collection with an empty JsonArray. The test drives a single MainActivity through
 * two bottom tabs, then opens the hall of fame from the drawer and builds the started
 * NamedToolbarActivity by hand. AppTestEnvironment.reset runs after each test, and the backend is
 * stopped once after all of them.
 */
package com.ixvivik.animaltracker.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonArray
import com.ixvivik.animaltracker.AppTestEnvironment
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The blog, species and hall of fame lists show their empty states when the backend has nothing to list. */
@RunWith(RobolectricTestRunner::class)
class ContentEmptyStatesTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The seed lambda adds an empty array under each of the four collection names, so
            // every list these screens load comes back with no entries; the same server serves
            // every test of the class until stopBackend.
            backend = AppTestEnvironment.startBackend { seed ->
                listOf("posts", "species", "animals", "hall_of_fame").forEach { seed.add(it, JsonArray()) }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun tearDown() = AppTestEnvironment.reset()

    @Test
    fun emptyListsShowTheirEmptyStates() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        bottomNav.selectedItemId = R.id.blog_post_overview_fragment
        // The safe call keeps the wait polling while the blog fragment and its view are not
        // created yet.
        waitFor { main.findViewById<View>(R.id.empty_state_blog_posts)?.visibility == View.VISIBLE }
        // The expected text comes from the string resource, so the check follows whatever the
        // resources hold for the current configuration.
        assertEquals(main.getString(R.string.blog_posts_overview_empty_state), emptyText(main.findViewById(R.id.empty_state_blog_posts)))

        bottomNav.selectedItemId = R.id.species_overview_fragment
        // The species screen's empty state has the id empty_container, not a name matching the
        // other two.
        waitFor { main.findViewById<View>(R.id.empty_container)?.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.species_overview_empty_state), emptyText(main.findViewById(R.id.empty_container)))

        main.findViewById<NavigationView>(R.id.drawer_nav_view).menu.performIdentifierAction(R.id.hall_of_fame_overview_fragment, 0)
        var intent = shadowOf(main).nextStartedActivity
        // Intents for other activities started from MainActivity are consumed and skipped; if none
        // for NamedToolbarActivity is queued, nextStartedActivity yields null and the loop throws,
        // failing the test.
        while (intent.component?.className != NamedToolbarActivity::class.java.name) intent = shadowOf(main).nextStartedActivity
        val hallOfFame = Robolectric.buildActivity(NamedToolbarActivity::class.java, intent).setup().get()
        waitFor { hallOfFame.findViewById<View>(R.id.empty_state_include).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.hall_of_fame_overview_empty_state), emptyText(hallOfFame.findViewById(R.id.empty_state_include)))
    }

    /**
     * Each empty state is found by its own container id, but the text inside all three shares the
     * id empty_state_text.
     */
    private fun emptyText(emptyState: View) = emptyState.findViewById<TextView>(R.id.empty_state_text).text.toString()
}
