/*
 * Runs as a WorkManager job that drains the persisted favorite queue. It sends each head entry to
 * the repository and removes that entry only after the call returns. Entries tagged POST send
 * their whole id set, and entries tagged DELETE send the first id of their set. The companion
 * builds the one-time request. That request needs a network connection and asks to run expedited,
 * falling back to normal work when out of quota.
 */
package com.ixvivik.animaltracker.data.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import timber.log.Timber

class FavoriteSynchronizationWorker(
    appContext: Context,
    workParams: WorkerParameters,
    private val favoriteRepository: FavoriteRepository,
    private val favoriteSynchronizationQueue: FavoriteSynchronizationQueue,
    private val userProfileService: UserProfileService,
) : Worker(appContext, workParams) {

    override fun doWork(): Result {

        if (favoriteSynchronizationQueue.isEmpty()) {
            Timber.d("favorite queue is empty. done.")
            return Result.success()
        }

        return try {
            while (!favoriteSynchronizationQueue.isEmpty()) {
                // This check runs before each entry. If the user is no longer logged in, the queue
                // is wiped, which also ends the loop because the queue is then empty.
                if (!userProfileService.isLoggedIn()) {
                    Timber.w("User isn't logged in anymore. Clearing queue..")
                    favoriteSynchronizationQueue.clearQueue()
                } else {
                    val item = favoriteSynchronizationQueue.peek()!!
                    // An entry with any other tag matches no branch and is simply dequeued.
                    when (item.tag) {
                        POST_TAG -> favoriteRepository.postFavoritesForSynchronization(item.favoriteIds)
                        DELETE_TAG -> favoriteRepository.deleteFavoriteForSynchronization(
                            item.favoriteIds.first()
                        )
                    }
                    // Dequeuing comes after the repository call. If that call throws, the entry
                    // stays at the head and the retried job sends it again.
                    favoriteSynchronizationQueue.dequeue()
                }
            }
            Result.success()
        } catch (e: BaseCheckedException) {
            Timber.w(e, "Could not upload favorites - rescheduling job")
            Result.retry()
        }
    }

    companion object {
        fun favoritesSynchronizationWork() =
            OneTimeWorkRequest.Builder(FavoriteSynchronizationWorker::class.java).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
    }
}
