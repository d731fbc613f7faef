/*
 * Drives the content screens against seeded backend data: the blog tab with its unread badge and a
 * post page, the species tab with the fast scroller, search, species details and their two links,
 * and the hall of fame opened from the drawer. Robolectric only records started activities, so
 * startNext and waitForStart pull the recorded intents and build or check the target activity by
 * hand. clickItem lays a list out before clicking a row, since unlaid lists have no view holders.
 * Each test builds its own MainActivity; the backend comes from AppAgainstBackendTest.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The content jobs of the main screen against the backend stand-in: the blog tab with its unread badge and a post,
 * the species tab with search and a species' details, the hall of fame from the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTest : AppAgainstBackendTest() {

    companion object {
        /**
         * Animal id that the species details must pass to TrackActivity in its extra.
         */
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
    }

    @Test
    fun blogTabListsPostsAndReadingOneLowersTheBadge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        bottomNav.selectedItemId = R.id.blog_post_overview_fragment
        lateinit var posts: RecyclerView
        // The list is captured once it exists; two posts are loaded and the badge count equals
        // both of them at first.
        waitFor { main.findViewById<RecyclerView>(R.id.post_list)?.also { posts = it }?.adapter?.itemCount == 2 }
        assertEquals(2, bottomNav.getBadge(R.id.blog_post_overview_fragment)!!.number)

        clickItem(posts, 0)
        // Opening the first post lowers the badge from 2 to 1 right after the click, before the
        // post's activity is even built.
        assertEquals(1, bottomNav.getBadge(R.id.blog_post_overview_fragment)!!.number)
        val post = startNext(main)
        waitFor { post.title == "Ole found a new den" }
        // The WebView loads the post page by its id; only the end of the URL is checked, so the
        // backend's base URL does not matter.
        assertTrue(shadowOf(post.findViewById<WebView>(R.id.html_content)).lastLoadedUrl
            .endsWith("content/posts/f1000000-0000-4000-8000-000000000001"))
    }

    @Test
    fun speciesTabSearchesAndOpensASpeciesWithItsAnimals() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.species_overview_fragment
        lateinit var species: RecyclerView
        // Three species load, and the wait fails on any other count.
        waitFor { main.findViewById<RecyclerView>(R.id.species_list)?.also { species = it }?.adapter?.itemCount == 3 }
        val letters = main.findViewById<FastScrollerView>(R.id.fast_scroller).itemIndicatorsWithPositions
        // Three species give only two letter indicators, so two of them share a first letter.
        assertEquals(setOf("E", "R"), letters.map { (it.first as FastScrollItemIndicator.Text).text }.toSet())

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_species_search)
        (search.actionView as SearchView).setQuery("otter", false)
        // setQuery with submit false filters while typing; "otter" leaves a single match.
        waitFor { species.adapter!!.itemCount == 1 }

        clickItem(species, 0)
        val details = startNext(main)
        // The action container turns visible once the species details have loaded.
        waitFor { details.findViewById<View>(R.id.species_details_action_container).visibility == View.VISIBLE }
        assertEquals("Eurasian otter", details.findViewById<TextView>(R.id.name).text.toString())
        details.findViewById<View>(R.id.show_activity_container).performClick()
        val tracks = waitForStart(TrackActivity::class.java)
        // The activity link passes the ids of the species' animals; here only OLE.
        assertEquals(listOf(OLE), tracks.getStringArrayListExtra("com.ixvivik.animaltracker.ANIMAL_IDS"))
        details.findViewById<View>(R.id.set_map_filter_container).performClick()
        waitForStart(MainActivity::class.java)
        // The map filter link starts MainActivity and finishes the details screen.
        assertTrue(details.isFinishing)
    }

    @Test
    fun hallOfFameFromTheDrawerOpensAnEntryAsWebPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.drawer_nav_view).menu
            .performIdentifierAction(R.id.hall_of_fame_overview_fragment, 0)
        val hallOfFame = startNext(main)
        val entries = hallOfFame.findViewById<RecyclerView>(R.id.hall_of_fame_list)
        waitFor { entries.adapter!!.itemCount == 2 }

        clickItem(entries, 0)
        val page = startNext(hallOfFame)
        assertEquals("Highest flight", page.title)
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.html_content)).lastLoadedUrl
            .endsWith("content/halloffames/91000000-0000-4000-8000-000000000002"))
    }

    /** Builds the activity the given one started last (skipping the first run's onboarding). */
    private fun startNext(from: Activity): Activity {
        var intent: Intent = shadowOf(from).nextStartedActivity
        // Intents are taken in start order; those for other activities are consumed and dropped,
        // and a missing match ends in a NullPointerException on the null intent.
        while (intent.component!!.className != NamedToolbarActivity::class.java.name) {
            intent = shadowOf(from).nextStartedActivity
        }
        // Idling runs the new activity's posted work so its first content is in place when the
        // caller reads it.
        return Robolectric.buildActivity(NamedToolbarActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The next started activity of the given type; others started meanwhile are dropped. */
    private fun waitForStart(type: Class<out Activity>): Intent {
        var started: Intent? = null
        waitFor {
            // Drains the application's queue of started intents until one matches; non-matching
            // ones are consumed, and an empty queue ends the sequence with null so waitFor polls
            // again.
            started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
            started != null
        }
        return started!!
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        // A RecyclerView that was never measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! would throw; 1080 by 1920
        // px gives these short lists room for their rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the click's posted work, such as starting an activity or updating the badge, before
        // the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
