/*
 * Starts the app's background work from setup in a fixed order. It registers a periodic profile
 * refresh and uploads the messaging token once it arrives. It enqueues favorite synchronization,
 * and on the first run of an install it queues the device's favorites for posting. It also loads
 * favorite ids off the calling thread. WorkManager handles the scheduling, and Once records that
 * the install's first push has been done.
 */
package com.ixvivik.animaltracker.presentation

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationWorker
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.presentation.jobs.RefreshUserProfileWorker
import com.ixvivik.animaltracker.presentation.jobs.UploadRegistrationTokenWorker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import jonathanfinerty.once.Once
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ApplicationSetup constructor(
    private val context: Context,
    private val gson: Gson,
    private val favoriteRepository: FavoriteRepository
) {

    fun setup() {
        refreshUserProfile()
        pushCloudMessagingToken()
        scheduleFavoritesHousekeepingJob()
        pushLocalFavorites()
        getFavoritesFromCloud()
    }

    private fun refreshUserProfile() {
        WorkManager.getInstance(context).apply {
            // The unique name with UPDATE keeps a single periodic refresh across repeated setup
            // calls, updating the existing one rather than adding another.
            enqueueUniquePeriodicWork(
                "RefreshProfile",
                ExistingPeriodicWorkPolicy.UPDATE,
                RefreshUserProfileWorker.workRequest
            )
        }
    }

    private fun pushCloudMessagingToken() {
        // The listener runs later, after setup has returned; only success is handled, so a failed
        // token fetch enqueues no upload.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { refreshedToken ->
            Timber.d("Refreshed token: %s", refreshedToken)
            val workRequest = UploadRegistrationTokenWorker.registrationTokenUploadWork(refreshedToken)
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    private fun scheduleFavoritesHousekeepingJob() {
        val workRequest = FavoriteSynchronizationWorker.favoritesSynchronizationWork()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    // Uploads the favorites stored on the device once per app install
    private fun pushLocalFavorites() {
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "favorites-initial-push")) {
            val localFavorites = favoriteRepository.getFavoritesFromDevice()
            val queue = FavoriteSynchronizationQueueImpl(context, gson)
            queue.enqueue("POST", localFavorites)

            val workRequest = FavoriteSynchronizationWorker.favoritesSynchronizationWork()
            WorkManager.getInstance(context).enqueue(workRequest)
            // Marking comes after the enqueues, so if the process dies before this line the push
            // runs again on the next setup.
            Once.markDone("favorites-initial-push")
        }
    }

    private fun getFavoritesFromCloud() {
        CoroutineScope(Dispatchers.IO).launch {
            // Launched on the IO dispatcher so setup does not wait; the returned ids are discarded
            // here.
            favoriteRepository.getFavoriteIds(true)
        }
    }
}
