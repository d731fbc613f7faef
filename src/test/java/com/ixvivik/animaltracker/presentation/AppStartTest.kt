/*
 * Starts the app under Robolectric and checks the first screen MainActivity builds: the
 * Application class taken from the manifest, the selected bottom tab and the item count, the
 * visible map view, and the settings entry in the drawer. No backend is started, and the app is
 * reset after the test.
 */
package com.ixvivik.animaltracker.presentation

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.ixvivik.animaltracker.AppTestEnvironment
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts from its manifest: the Application is AnimaltrackerKoinApplication, and MainActivity opens on the
 * map tab with the bottom navigation and the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = AppTestEnvironment.reset()

    @Test
    fun mainActivityShowsTheMapTabWithBottomNavigationAndDrawer() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is AnimaltrackerKoinApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs what setup posted to the main looper before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        // The map tab must be the one selected at start, out of four bottom items.
        assertEquals(R.id.animal_overview_map_fragment, bottomNav.selectedItemId)
        assertEquals(4, bottomNav.menu.size())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.map_view)!!.visibility)
        assertTrue(activity.findViewById<NavigationView>(R.id.drawer_nav_view)!!.menu.findItem(R.id.settings_fragment) != null)
    }
}
