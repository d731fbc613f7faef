/*
 * Replays a queue of pending favorite changes against the repository as a background job from the
 * android-job library. `onRunJob` loops until the queue is empty. Each pass reads the head entry,
 * sends it, and only then removes it, so an entry whose request fails stays at the head for the
 * next run. A `BaseCheckedException` ends the run with RESCHEDULE. A logged-out user causes the
 * whole queue to be discarded. `scheduleJob` requests a run under `TAG`.
 */
package com.ixvivik.animaltracker.data.jobs

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Tag shared by every request from `scheduleJob`; with `setUpdateCurrent(true)`, a new request
 * replaces a pending one that has this tag.
 */
const val TAG = "favorite-synchronization-job"

/**
 * [FavoriteSynchronizationJob] synchronizes the queued favorites and can schedule itself
 */
class FavoriteSynchronizationJob(private val favoriteRepository: FavoriteRepository,
                                 private val favoriteSynchronizationQueue: FavoriteSynchronizationQueue) : Job() {

    override fun onRunJob(params: Params): Result {

        if (favoriteSynchronizationQueue.isEmpty()) {
            Timber.d("favorite queue is empty. done.")
            return Result.SUCCESS
        } else {
            try {
                while (!favoriteSynchronizationQueue.isEmpty()) {
                    // Login is checked on each pass, so a logout partway through the run drops the
                    // remaining entries instead of sending them.
                    if (!favoriteRepository.isUserLoggedIn()) {
                        Timber.w("User isn't logged in anymore. Clearing queue..")
                        favoriteSynchronizationQueue.clearQueue()
                    } else {
                        // `isEmpty` was just checked by the loop, so `peek()` is expected to
                        // return an entry; the entry stays queued until its request returns.
                        val favorites = favoriteSynchronizationQueue.peek()!!
                        // A POST entry sends all of its ids, while a DELETE entry sends only its
                        // first id; any other tag sends nothing and is still dequeued.
                        when (favorites.tag) {
                            "POST" -> favoriteRepository.postFavoritesForSynchronization(favorites.favoriteIds)
                            "DELETE" -> favoriteRepository.deleteFavoriteForSynchronization(favorites.favoriteIds.first())
                        }
                        // Removing the entry only after the call returns means a thrown exception
                        // leaves it to be retried.
                        favoriteSynchronizationQueue.dequeue()
                    }
                }
            } catch (exception: BaseCheckedException) {
                Timber.w(exception, "Could not upload favorites - rescheduling job")
                // RESCHEDULE hands the retry to the library, which applies the backoff set in
                // `scheduleJob`.
                return Result.RESCHEDULE
            }
        }
        return Result.SUCCESS
    }

    fun scheduleJob() {
        // The job runs 1 to 5 seconds after scheduling, and only with a network connection;
        // retries back off linearly from 30 seconds.
        JobRequest.Builder(TAG)
                .setExecutionWindow(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobRequest.BackoffPolicy.LINEAR)
                .build()
                .schedule()

        Timber.d("job scheduled.")
    }
}
