package com.ixvivik.animaltracker.presentation

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.ar.sceneform.SceneView
import com.google.gson.JsonObject
import com.ixvivik.animaltracker.AppTestEnvironment
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.ixvivik.animaltracker.presentation.ui.fragments.SceneFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.TrackFragment
import com.ixvivik.animaltracker.presentation.ui.view.AnimalTrackTimelineView
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Track playback: TrackActivity (opened by its starter) loads the tracks from the backend stand-in, draws them on the
 * map stand-in and plays them on the timeline.
 */
@RunWith(RobolectricTestRunner::class)
class TrackPlaybackTest {

    companion object {
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
        private const val RIKE = "a1000000-0000-4000-8000-000000000002"
        private const val MIRA = "a1000000-0000-4000-8000-000000000003"
        private lateinit var backend: BackendServer

        /** The stand-in with its seed, except that Mira has no tracks. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppTestEnvironment.startBackend { seed ->
                seed.getAsJsonArray("animals").map { it as JsonObject }.single { it["id"].asString == MIRA }.remove("tracks")
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun tearDown() = AppTestEnvironment.reset()

    private fun openTracks(vararg animalIds: String): TrackActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TrackActivity.start(main, arrayListOf(*animalIds))
        return Robolectric.buildActivity(TrackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun tap(view: View, at: ScreenCoordinate) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        // The tap counts once the double-tap time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun tracksOfTwoAnimalsLoadAndPlayToTheirEndAtTheChosenSpeed() {
        val activity = openTracks(OLE, RIKE)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as TrackFragment
        val timeline = activity.findViewById<AnimalTrackTimelineView>(R.id.timeline_view)
        waitFor { timeline.numberOfSteps > 0 }

        val tabs = activity.findViewById<TabLayout>(R.id.track_switch_tab_layout)
        assertEquals(listOf("TWO_WEEKS", "YEAR"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.tag })
        val map = fragment.requireView().findViewById<MapView>(R.id.map_view)
        val style = map.getMapboxMap().getStyle()!!
        assertEquals(
            listOf("polyline-layer", "current-position-marker-layer", "current-position-layer", "callout-layer"),
            style.layers.map { it.layerId })
        val source = style.getStyleSource("track-source") as GeoJsonSource
        fun shownLocations() = source.features().filter { it.geometry() is LineString }
            .associate { it.getStringProperty("animal-id") to (it.geometry() as LineString).coordinates().size }

        // Tapping Rike on the map selects her: her pin is marked and the needle label follows her locations.
        fun position(animalId: String) = source.features().single { it.geometry() is Point && it.getStringProperty("animal-id") == animalId }
        tap(map, map.getMapboxMap().pixelForCoordinate(position(RIKE).geometry() as Point))
        assertEquals(true, position(RIKE).getBooleanProperty("selected"))
        val label = activity.findViewById<TextView>(R.id.needle_position_label)
        assertEquals(View.VISIBLE, label.visibility)
        assertTrue(label.text.toString(), label.text.startsWith("52.58, 13.25 "))

        // The speed chooser stores 10x and the timeline plays at it: 76 hourly steps of 0.25 s take 1 s (whole seconds) instead of 19 s.
        fragment.requireView().findViewById<View>(R.id.change_track_speed_fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.track_speed_10).performClick()
        assertEquals(10f, activity.getSharedPreferences("track_prefs", Context.MODE_PRIVATE).getFloat("TRACK_SPEED", 0f))
        val playPause = fragment.requireView().findViewById<FloatingActionButton>(R.id.play_pause_fab)
        val start = SystemClock.uptimeMillis()
        playPause.performClick()
        waitFor { shadowOf(playPause.drawable).createdFromResId == android.R.drawable.ic_media_play }
        val played = SystemClock.uptimeMillis() - start
        assertTrue("played $played ms", played in 1000..1500)

        // Robolectric has no surface to draw on, so the scroll event a draw pass sends the timeline is sent here: the
        // needle stands at the end and the map shows each whole track.
        assertEquals(mapOf(OLE to 1, RIKE to 1), shownLocations())
        val scrollEvents = activity.findViewById<View>(R.id.bottom_container).viewTreeObserver
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scrollEvents)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(OLE to 4, RIKE to 3), shownLocations())
        assertTrue(label.text.toString(), label.text.startsWith("52.601, 13.288 "))

        // The 3D scene shows the model doing Ole's last activity before the needle (sleep).
        val scene = fragment.childFragmentManager.findFragmentByTag("SceneFragment") as SceneFragment
        val model = scene.requireView().findViewById<SceneView>(R.id.sceneView).scene.children.single().children.single()
        assertEquals(model.renderableInstance!!.getAnimationIndex("Sleep"), model.renderableInstance!!.currentAnimation)

        // The year tab reloads the map and the timeline with Ole's year track, in daily steps.
        tabs.getTabAt(1)!!.select()
        waitFor { timeline.numberOfSteps == 342 }
        assertEquals(mapOf(OLE to 1), shownLocations())
        assertEquals(setOf("YEAR"), source.features().mapNotNull { it.getStringProperty("tab-id") }.toSet())
    }

    @Test
    fun aTouchOnTheStoppedTimelineLeavesTheNextPlaybackEndingAsAnEnd() {
        val activity = openTracks(OLE, RIKE)
        val timeline = activity.findViewById<AnimalTrackTimelineView>(R.id.timeline_view)
        waitFor { timeline.numberOfSteps > 0 }
        activity.findViewById<View>(R.id.change_track_speed_fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.track_speed_10).performClick()
        val playPause = activity.findViewById<View>(R.id.play_pause_fab)

        val time = SystemClock.uptimeMillis()
        timeline.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        timeline.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        playPause.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // that playback ran to its end, so the next tap plays the track again from the beginning, for its whole second
        val start = SystemClock.uptimeMillis()
        playPause.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val played = SystemClock.uptimeMillis() - start
        assertTrue("played $played ms", played >= 1000)
    }

    @Test
    fun animalWithoutTrackShowsTheMessage() {
        val activity = openTracks(MIRA)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.track_not_found), ShadowToast.getTextOfLatestToast())
    }
}
