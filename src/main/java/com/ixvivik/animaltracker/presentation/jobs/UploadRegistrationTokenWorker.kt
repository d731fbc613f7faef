/*
 * Sends a cloud messaging registration token to the backend through Repository in a one-time job
 * that waits for a network connection. registrationTokenUploadWork stores the token in the input
 * data under REGISTRATION_TOKEN. doWork reads the token back and uploads it, and asks for a retry
 * when the upload throws a checked domain exception.
 */
package com.ixvivik.animaltracker.presentation.jobs

import android.content.Context

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.repository.Repository

import timber.log.Timber

class UploadRegistrationTokenWorker(appContext: Context, workerParams: WorkerParameters, private val repository: Repository) : Worker(appContext, workerParams) {

    companion object {
        const val REGISTRATION_TOKEN = "registration-token"

        fun registrationTokenUploadWork(registrationToken: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<UploadRegistrationTokenWorker>()
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .setInputData(
                            workDataOf(REGISTRATION_TOKEN to registrationToken))
                    .build()
        }
    }

    override fun doWork(): Result {
        // A missing token ends the work as successful, since a retry would read the same input and
        // still find no token.
        val token = inputData.getString(REGISTRATION_TOKEN) ?: run {
            Timber.w("no given token! aborting")
            return Result.success()
        }

        return try {
            repository.uploadCloudMessagingRegistration(token)
            Timber.d("Token uploaded")
            Result.success()
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException reaches this branch; other exception types escape doWork.
            Timber.w(e, "Could not upload token")
            Result.retry()
        }
    }

}
