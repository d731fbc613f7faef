/*
 * Builds workers for WorkManager by class name and hands them the repository, queue and profile
 * service this factory was given. Only the favorite synchronization worker is created here.
 * Returning null for any other name lets WorkManager fall back to its default way of constructing
 * workers.
 */
package com.ixvivik.animaltracker.data.jobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository

class DataWorkerFactory(
    private val favoriteRepository: FavoriteRepository,
    private val favoriteSynchronizationQueue: FavoriteSynchronizationQueue,
    private val userProfileService: UserProfileService
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // WorkManager passes the fully qualified class name, so the key is taken from the class
        // itself and follows any rename or move.
        return when (workerClassName) {
            FavoriteSynchronizationWorker::class.java.name -> FavoriteSynchronizationWorker(
                appContext = appContext,
                workParams = workerParameters,
                favoriteRepository = favoriteRepository,
                favoriteSynchronizationQueue = favoriteSynchronizationQueue,
                userProfileService = userProfileService
            )
            else -> null
        }
    }
}
