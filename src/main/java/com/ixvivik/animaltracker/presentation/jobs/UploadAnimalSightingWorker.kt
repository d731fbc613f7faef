/*
 * Uploads one stored animal sighting in the background and shows its progress in local
 * notifications. animalSightingUploadWork builds a request that carries the sighting's internal ID
 * and a notification ID fixed at build time. doWork loads the sighting, uploads its metadata if it
 * has no backend ID yet, sends each image under that backend ID, and then asks the repository to
 * finish the report. A checked failure or an unfinished report leads to a retry, while a missing
 * ID or sighting ends the work as successful.
 */
package com.ixvivik.animaltracker.presentation.jobs

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.model.SightingDomainModel
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

class UploadAnimalSightingWorker(private val appContext: Context,
                                 workerParams: WorkerParameters,
                                 private val repository: Repository,
                                 private val localNotificationService: LocalNotificationService) : Worker(appContext, workerParams) {

    companion object {
        private const val SIGHTING_ID = "sighting_id"
        private const val MESSAGE_ID = "message_id"

        /**
         * The message ID is drawn once here and stored in the input data, so every notification
         * from this upload uses the same ID, including notifications from retried runs.
         */
        fun animalSightingUploadWork(sightingId: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<UploadAnimalSightingWorker>()
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .setInputData(workDataOf(
                            SIGHTING_ID   to sightingId,
                            MESSAGE_ID    to LocalNotificationService.nextMessageId()
                    ))
                    .build()
        }
    }

    private val progressMax = 100
    /**
     * The bar runs from 0 to 100. The first 10 steps cover the metadata stage, the images share
     * the next 80, and the bar reaches at most 90 after the last image.
     */
    private val progressWindowInit = 10
    // part of the progress bar shared by the image uploads
    private val progressWindowImage = progressMax - progressWindowInit - progressWindowInit

    override fun doWork(): Result {
        // A request without an ID can never succeed on a retry, so the work logs a warning and
        // ends as successful.
        val internalId = inputData.getString(SIGHTING_ID) ?: run {
            Timber.w("no given sighting ID! aborting")
            return Result.success()
        }

        return try {
            var sighting: SightingDomainModel? = repository.getSightingReport(internalId)
            // A non-empty backendId means an earlier run already uploaded the metadata, so a
            // retried run skips that step and reuses the stored ID.
            if(sighting != null && StringUtils.isEmpty(sighting.backendId)) {
                sighting = repository.uploadSightingReportMetadataAndGetId(sighting)
            }

            if(sighting != null) {

                // Each run walks the whole image list from index 0. An empty list skips the loop,
                // so the division below never runs with a divisor of zero.
                for ((i, imageUri) in sighting.survey.imageUris.withIndex()) {

                    repository.uploadSightingReportImage(sighting.backendId, imageUri)

                    // The per-image step uses integer division. With 3 images the step is 80 / 3 =
                    // 26, so the bar reads 36, 62 and 88 instead of ending at 90.
                    localNotificationService.sendNotification(
                            inputData.getInt(MESSAGE_ID, -1),
                            NotificationCompat.Builder(appContext, "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(appContext.getString(R.string.notification_sighting_upload_progress_title))
                                    .setProgress(
                                            progressMax,
                                            progressWindowInit + (progressWindowImage / sighting.survey.imageUris.size) * (i + 1),
                                            false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW))

                }

                // A false result from finishSightingReport retries the whole work. The final
                // notification sets progress 0 of 0, which removes the progress bar.
                if (repository.finishSightingReport(sighting)) {
                    localNotificationService.sendNotification(
                            inputData.getInt(MESSAGE_ID, -1),
                            NotificationCompat.Builder(appContext, "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(appContext.getString(R.string.notification_sighting_upload_done_title))
                                    .setContentText(appContext.getString(R.string.notification_sighting_upload_done_message_short))
                                    .setStyle(NotificationCompat
                                            .BigTextStyle()
                                            .bigText(appContext.getString(R.string.notification_sighting_upload_done_message_full)))
                                    .setProgress(0, 0, false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW))

                    Result.success()
                } else {
                    Result.retry()
                }

            } else {
                // No stored sighting, or a null result from the metadata upload, ends the work
                // without a retry.
                Result.success()
            }
        } catch (e: BaseCheckedException) {
            // BaseCheckedException can come from any repository call here, including an image
            // upload partway through the list. Other exception types are not caught.
            Timber.w(e)
            Result.retry()
        }
    }
}
