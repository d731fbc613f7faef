/*
 * Builds the app's background workers by class name so each one receives the repositories and
 * notification service it needs, which WorkManager's default factory cannot pass because it only
 * supplies a Context and WorkerParameters. WorkManager calls createWorker with the class name
 * stored in a queued request. A matching branch constructs that worker with its dependencies, and
 * any other name falls through to the default factory.
 */
package com.ixvivik.animaltracker.presentation.jobs

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService

class AnimaltrackerWorkerFactory(private val repository: Repository,
                                 private val userRepository: UserRepository,
                                 private val localNotificationService: LocalNotificationService) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matching uses the fully qualified Java class name taken from the class reference itself,
        // so it stays correct if a worker is renamed or moved.
        return when (workerClassName) {
            UploadRegistrationTokenWorker::class.java.name ->
                UploadRegistrationTokenWorker(appContext, workerParameters, repository)

            UploadAnimalSightingWorker::class.java.name ->
                UploadAnimalSightingWorker(appContext, workerParameters, repository, localNotificationService)

            UploadPlaceReportWorker::class.java.name ->
                UploadPlaceReportWorker(appContext, workerParameters, repository, localNotificationService)

            RefreshUserProfileWorker::class.java.name ->
                RefreshUserProfileWorker(appContext, workerParameters, userRepository)

            else ->
                // Return null, so that the base class can delegate to the default WorkerFactory.
                null
        }
    }

}
