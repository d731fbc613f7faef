/*
 * Drives the report screens end to end under Robolectric against the inherited `backend`, then
 * checks what the backend recorded. Each test first runs `setUp`, which clears FileProvider's
 * cached paths, grants location, connects the network and moves WorkManager into this process, all
 * before any activity is built. `openPlaceReport` and `addCameraPhoto` walk the UI the way a user
 * would: open the screen, take a photo, send. The tests then poll with `waitFor` until the queued
 * upload work has reached the backend, or has been retried.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.jobs.UploadPlaceReportWorker
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A place report and a sighting report are written on their screens with a photo from the camera
 * (through the app's FileProvider), queued, and uploaded by their workers, run by the app's WorkManager, to the
 * backend stand-in: metadata, each image, ready.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppAgainstBackendTest() {

    /**
     * Ids of the place and the animal the tests open; the sighting test also waits until this
     * animal id can be read from the local repository.
     */
    companion object {
        private const val PLACE_ID = "e1000000-0000-4000-8000-000000000001"
        private const val ANIMAL_ID = "a1000000-0000-4000-8000-000000000001"
    }

    /**
     * The Robolectric application supplies the permissions, the location service, the cache
     * directory and the started-activity queue that the tests use.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // FileProvider keeps each authority's paths statically, and every test's app has its own cache directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Granted on the application shadow, so the screens' permission checks pass without a
        // request dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        connectValidatedNetwork(app)
        // This runs last in the setup, before any test builds an activity, so every upload the
        // screens enqueue goes to the in-process WorkManager.
        runWorkManagerInThisProcess(app)
    }

    @After
    fun tearDown() {
        // Passing null undoes the failing path that the retry test sets, so it does not affect
        // later requests.
        backend.failRequestsTo(null)
    }

    @Test
    fun placeReportWithPhotoIsUploadedWithItsImage() {
        val screen = openPlaceReport()
        addCameraPhoto(screen)
        screen.findViewById<EditText>(R.id.report_notes).setText("The bench is broken")
        // Sending queues the report; the test thread does not upload it directly.
        shadowOf(screen).clickMenuItem(R.id.action_send_report_sighting)

        // Polls until a reporting report is marked ready. The next line's `single` then also
        // requires that exactly one report is ready.
        waitFor { backend.reportIds("reporting").any { backend.isReportReady("reporting", it) } }
        val id = backend.reportIds("reporting").single { backend.isReportReady("reporting", it) }
        assertEquals(1, backend.reportImageCount("reporting", id))
        assertTrue(backend.reportMetadata("reporting", id)!!.contains("The bench is broken"))
        // The screen closes itself once the report has been handed off.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyPlaceReportIsRefused() {
        val screen = openPlaceReport()
        // Sending with neither a photo nor notes.
        shadowOf(screen).clickMenuItem(R.id.action_send_report_sighting)
        // Flushes the main looper so that the refusal dialog is actually shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun placeReportUploadMeetingAServerErrorIsRetriedAndKept() {
        // Every request to the image path fails, so the image upload meets a server error.
        backend.failRequestsTo("/images")
        val screen = openPlaceReport()
        addCameraPhoto(screen)
        shadowOf(screen).clickMenuItem(R.id.action_send_report_sighting)

        val workManager = WorkManager.getInstance(app)
        val tag = UploadPlaceReportWorker::class.java.name
        // The upload counts as retried once it has run at least once and is back in ENQUEUED
        // rather than failed.
        waitFor { workManager.getWorkInfosByTag(tag).get().any { it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED } }
        val work = workManager.getWorkInfosByTag(tag).get().single()
        val kept = offMainThread {
            // The worker's input holds the local report id. It is read through WorkManager's
            // internal DAO off the main thread, like the repository call after it.
            val reportId = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
                .getWorkSpec(work.id.toString())!!.input.getString("report_id")!!
            koin<Repository>().getPlaceReport(reportId)
        }
        // The local report keeps its image. The backend has a record for it, with no images and
        // not ready.
        assertEquals(1, kept.imageUris.size)
        assertEquals(0, backend.reportImageCount("reporting", kept.backendId))
        assertFalse(backend.isReportReady("reporting", kept.backendId))
    }

    @Test
    fun sightingReportWithPhotoIsUploadedWithItsImage() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current time so that it counts as a recent location.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.41; time = System.currentTimeMillis()
        })
        // The map synchronizes the animals the sighting screen reads from the device.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the map has stored the animal locally, because the sighting screen reads it
        // from there.
        waitFor { offMainThread { koin<Repository>().getLocalAnimal(ANIMAL_ID) } != null }

        NamedToolbarActivity.startForAnimalSighting(main, ANIMAL_ID)
        val screen = Robolectric.buildActivity(NamedToolbarActivity::class.java, nextStartedActivity()).setup().get()
        // The name text appears once the animal has loaded.
        waitFor { screen.findViewById<TextView>(R.id.name).text.toString() == "Ole" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.email_container).visibility)
        addCameraPhoto(screen)
        screen.findViewById<EditText>(R.id.answer_0).setText("two")
        screen.findViewById<EditText>(R.id.email_reporter).setText("walker@example.org")
        screen.findViewById<View>(R.id.send_report).performClick()

        waitFor { backend.reportIds("sighting").any { backend.isReportReady("sighting", it) } }
        // Exactly one sighting report may exist on the backend.
        val id = backend.reportIds("sighting").single()
        assertEquals(1, backend.reportImageCount("sighting", id))
        assertTrue(backend.reportMetadata("sighting", id)!!.contains("walker@example.org"))
    }

    /** Logs in (place reports are for logged-in users) and opens the report from the place's screen menu. */
    private fun openPlaceReport(): Activity {
        // Logs in and loads the profile before MainActivity is built, so the app starts as a
        // logged-in user.
        offMainThread {
            koin<UserRepository>().login("anna.berg@example.org", "otter-river-7", null)
            koin<UserRepository>().loadProfile(false)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NamedToolbarActivity.startForPlaceDetail(main, PLACE_ID)
        val details = Robolectric.buildActivity(NamedToolbarActivity::class.java, nextStartedActivity()).setup().get()
        // The title is null-checked because the detail view may not exist yet. A non-empty title
        // means the place has loaded and its menu can be used.
        waitFor { details.findViewById<TextView>(R.id.place_title)?.text?.isNotEmpty() == true }
        shadowOf(details).clickMenuItem(R.id.action_report_place)
        val screen = Robolectric.buildActivity(NamedToolbarActivity::class.java, nextStartedActivity()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Taps the add-image tile and takes a photo: the camera writes into the FileProvider uri it was given. */
    private fun addCameraPhoto(screen: Activity) {
        // Measuring and laying out by hand binds the view holders; without a layout, position 0,
        // the add tile, has no holder to click.
        val images = screen.findViewById<RecyclerView>(R.id.image_overview)
        images.measure(0, 0)
        images.layout(0, 0, 1000, 300)
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        @Suppress("DEPRECATION")
        val photoUri = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.mpio.movebank", photoUri.authority)
        // Writes a 40×30 JPEG at the uri's path under the cache directory, standing in for the
        // camera's output.
        File(app.cacheDir, photoUri.path!!).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data, so the screen has to find the photo at the uri it handed
        // out.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Two items: the add tile and the new photo.
        assertEquals(2, images.adapter!!.itemCount)
    }

    /** The next NamedToolbarActivity started (MainActivity's first run opens the onboarding before). */
    private fun nextStartedActivity(): Intent {
        var started: Intent? = null
        waitFor {
            // Drains the started intents and drops the others (such as onboarding) until a
            // NamedToolbarActivity intent appears. If none has started yet, `waitFor` tries again.
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == NamedToolbarActivity::class.java.name }
            started != null
        }
        return started!!
    }
}
