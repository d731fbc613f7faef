/*
 * Drives the app's push service, WorkManager jobs and tag report interactors against the backend
 * server shared by the class, then checks the backend's records or the app's state. Before each
 * test, the network is made to look connected and validated, and WorkManager is made to run work
 * in this process, so workers such as the profile refresh really run. Interactors answer through
 * callbacks from background threads, so tests set a local variable in the callback and poll it
 * with waitFor. Logins go straight through UserRepository off the main thread instead of through
 * the screens.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.QueueTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.SetAllTagReportsReadyInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.QueueTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetAllTagReportsReadyInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.jobs.RefreshUserProfileWorker
import com.ixvivik.animaltracker.presentation.services.CloudMessagingService
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import java.io.File

/**
 * The push token is uploaded as a device, a push message shows a notification whose tap routes
 * MainActivity to the linked place, the profile refresh switches the Fences flag (and the drawer item), and a tag
 * report is queued, set ready, uploaded and deleted through the app's own classes.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : AppAgainstBackendTest() {

    /**
     * PLACE_ID is what the push message links to. EMAIL is the seeded account the tests log in as.
     */
    companion object {
        private const val PLACE_ID = "e1000000-0000-4000-8000-000000000001"
        private const val EMAIL = "anna.berg@example.org"
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // This runs before every test because the app is reset after each one. Both calls are
        // needed before any test waits on a worker.
        connectValidatedNetwork(app)
        runWorkManagerInThisProcess(app)
    }

    @Test
    fun newPushTokenIsUploadedAsDevice() {
        // Checks that the manifest routes the messaging action to CloudMessagingService alone,
        // since single() fails on zero or several services.
        val services = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(CloudMessagingService::class.java.name, services.single().serviceInfo.name)

        // setupService creates the service, and onNewToken hands it the token directly. The upload
        // finishes in the background, so the test polls the backend's device ids.
        Robolectric.setupService(CloudMessagingService::class.java).onNewToken("token-of-this-device")

        waitFor { "token-of-this-device" in backend.deviceIds() }
    }

    @Test
    fun pushMessageShowsNotificationWhoseTapOpensTheLinkedPlace() {
        // Grants the runtime notification permission so the service may post its notification.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The message is built from a raw bundle. The gcm.n keys carry the notification title and
        // body, and the linked_object keys name what a tap should open.
        Robolectric.setupService(CloudMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Mill pond")
            putString("gcm.n.body", "The otters are back")
            putString("linked_object_type", "place")
            putString("linked_object_id", PLACE_ID)
        }))

        // Exactly one notification must have been posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Mill pond", notification.extras.getString(Notification.EXTRA_TITLE))
        // The PendingIntent's saved intent is what a tap would deliver. MainActivity built with it
        // starts further activities, and the test skips recorded intents until it reaches the
        // NamedToolbarActivity one, whose id extra must be the place. first throws if none
        // matches.
        val tap = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == NamedToolbarActivity::class.java.name }
        assertEquals(PLACE_ID, opened.getStringExtra("extra_named_toolbar_id"))
    }

    @Test
    fun profileRefreshSwitchesTheFencesFlagAndDrawerItem() {
        val workManager = WorkManager.getInstance(app)
        // Waits until app startup has stored the unique RefreshProfile work, so that scheduling is
        // finished before the test enqueues its own run.
        waitFor { workManager.getWorkInfosForUniqueWork("RefreshProfile").get().isNotEmpty() }
        offMainThread { koin<UserRepository>().login(EMAIL, "otter-river-7", null) }
        val flags = koin<FeatureFlagService>()
        // The seeded profile has Fences active, so after a refresh the flag is on and the drawer
        // shows the Fences item.
        refreshProfile()
        assertTrue(flags.isActive(FeatureFlagService.AnimaltrackerFeature.Fences))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fencesItem = main.get().findViewById<NavigationView>(R.id.drawer_nav_view).menu.findItem(R.id.fences_overview_fragment)
        assertTrue(fencesItem.isVisible)

        // After this call the user holds PRIVATE_ANIMAL_ACCESS and not Fences, so the next refresh
        // turns Fences off and PrivateAnimalAccess on.
        backend.setFeatures(EMAIL, "PRIVATE_ANIMAL_ACCESS")
        refreshProfile()

        assertFalse(flags.isActive(FeatureFlagService.AnimaltrackerFeature.Fences))
        assertTrue(flags.isActive(FeatureFlagService.AnimaltrackerFeature.PrivateAnimalAccess))
        // Pausing and resuming the same activity lets it re-read the flags. The same menu item
        // object must then be hidden.
        main.pause().resume()
        assertFalse(fencesItem.isVisible)
    }

    /** ApplicationSetup schedules the refresh hourly ("RefreshProfile"); this runs the same worker once now. */
    private fun refreshProfile() {
        // Enqueues a one-off run and waits for SUCCEEDED. A run that fails or is cancelled never
        // reaches that state, so waitFor times out instead.
        val workManager = WorkManager.getInstance(app)
        val run = OneTimeWorkRequest.from(RefreshUserProfileWorker::class.java)
        workManager.enqueue(run)
        waitFor { workManager.getWorkInfoById(run.id).get()!!.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun tagReportIsQueuedSetReadyUploadedAndDeleted() {
        offMainThread { koin<UserRepository>().login(EMAIL, "otter-river-7", null) }
        // Writes a real 40 by 30 JPEG into app storage, so the image upload has a file behind its
        // URI.
        val photo = File(app.filesDir, "tag.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val now = Instant.now()
        // internalId starts empty, and the queue interactor reports the id it stored through
        // onTagReportQueued. The upload status starts as NOT_READY.
        val report = TagReportDomainModel(
            internalId = "", taggedAt = now, sex = "female", createdAt = now, updatedAt = now, timeZoneId = "UTC",
            tagId = "T-17", manufacturer = "Ecotone", species = "Lutra lutra", animalId = "OT-0815", uploadStatus = "NOT_READY",
            images = listOf(TagReportDomainModel.Image(Uri.fromFile(photo).toString(), null, TagReportDomainModel.ImageType.ANIMAL)))

        var queuedId: String? = null
        // Interactors come from Koin with their callback passed as a parameter. onError does
        // nothing here, so a failure shows up only as a waitFor timeout.
        GlobalContext.get().get<QueueTagReportInteractor> {
            parametersOf(object : QueueTagReportInteractor.Callback {
                override fun onTagReportQueued(internalId: String) { queuedId = internalId }
                override fun onError(errorBundle: ErrorBundle) {}
            })
        }.execute(QueueTagReportInteractorImpl.Params(report))
        waitFor { queuedId != null }
        val id = queuedId!!
        var ready = false
        // Marks the queued report ready, which the READY check below relies on.
        GlobalContext.get().get<SetAllTagReportsReadyInteractor> {
            parametersOf(object : SetAllTagReportsReadyInteractor.Callback {
                override fun onTagReportsUpdated() { ready = true }
                override fun onError(errorBundle: ErrorBundle) {}
            })
        }.execute(SetAllTagReportsReadyInteractorImpl.Params(listOf(id)))
        waitFor { ready }

        val repository = koin<TagReportRepository>()
        // Calls the repository directly, off the main thread. Metadata goes first to get the
        // backend id, then each image is sent under that id, and finishTagReport comes last.
        offMainThread {
            assertEquals("READY", repository.getTagReport(id).uploadStatus)
            val uploaded = repository.uploadTagReportMetadataAndGetId(id)
            uploaded.images!!.forEach { repository.uploadTagReportImage(id, uploaded.backendId!!, it.uri, it.imageType) }
            assertTrue(repository.finishTagReport(repository.getTagReport(id)))
        }
        // The backend must hold exactly one tag report, with one image, marked ready, and with
        // metadata that contains the tag id.
        val backendId = backend.reportIds("tag_report").single()
        assertEquals(1, backend.reportImageCount("tag_report", backendId))
        assertTrue(backend.isReportReady("tag_report", backendId))
        assertTrue(backend.reportMetadata("tag_report", backendId)!!.contains("T-17"))

        var deleted = false
        // Deletes the report through its interactor.
        GlobalContext.get().get<DeleteTagReportInteractor> {
            parametersOf(object : DeleteTagReportInteractor.Callback {
                override fun onTagReportDeleted(internalId: String) { deleted = true }
                override fun onError(errorBundle: ErrorBundle) {}
            })
        }.execute(DeleteTagReportInteractorImpl.Params(id))
        waitFor { deleted }
        // After the delete, the app's store lists no tag reports.
        assertTrue(offMainThread { repository.getTagReports(null) }.isEmpty())
    }
}
