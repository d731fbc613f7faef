/*
 * Reloads the user profile through UserRepository once an hour while the device is connected, and
 * asks WorkManager to retry when loading throws a checked domain exception.
 */
package com.ixvivik.animaltracker.presentation.jobs

import android.content.Context

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.repository.UserRepository

import java.util.concurrent.TimeUnit

class RefreshUserProfileWorker(appContext: Context, workerParams: WorkerParameters, private val userRepository: UserRepository) : Worker(appContext, workerParams) {
    
    companion object {
        /**
         * Built once, when the companion is first used, so every read of workRequest returns the
         * same hourly, network-constrained request object.
         */
        val workRequest = PeriodicWorkRequestBuilder<RefreshUserProfileWorker>(1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build()
    }

    override fun doWork(): Result {
        try {
            // Only BaseCheckedException becomes a retry; any other exception escapes doWork.
            userRepository.loadProfile(false)
        } catch (e: BaseCheckedException) {
            return Result.retry()
        }

        return Result.success()
    }
}
