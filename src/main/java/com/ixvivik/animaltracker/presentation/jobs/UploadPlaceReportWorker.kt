/*
 * Uploads one stored place report in the background and shows its progress in local notifications.
 * placeReportUploadWork builds a request that carries the report's internal ID and a notification
 * ID chosen at build time. doWork loads the report, uploads its metadata when the report has no
 * backend ID, sends each image under that ID, and then asks the repository to finish the report. A
 * checked failure or a false finish result leads to a retry, while a missing ID or report ends the
 * work as successful.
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
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

class UploadPlaceReportWorker(private val appContext: Context,
                              workerParams: WorkerParameters,
                              private val repository: Repository,
                              private val localNotificationService: LocalNotificationService) : Worker(appContext, workerParams) {

    companion object {
        private const val REPORT_ID = "report_id"
        private const val MESSAGE_ID = "message_id"

        /**
         * The notification ID comes from LocalNotificationService.nextMessageId when the request
         * is built and travels in the input data. Progress and completion notifications, including
         * those from retried runs, therefore share it.
         */
        fun placeReportUploadWork(reportInternalId: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<UploadPlaceReportWorker>()
                    .setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .setInputData(workDataOf(
                            REPORT_ID    to reportInternalId,
                            MESSAGE_ID      to LocalNotificationService.nextMessageId()
                    ))
                    .build()
        }
    }

    private val progressMax = 100
    /**
     * The bar runs from 0 to 100. The first 10 steps cover the metadata stage, the images share
     * the next 80, and the bar tops out at 90 after the last image.
     */
    private val progressWindowInit = 10
    // part of the progress bar shared by the image uploads
    private val progressWindowImage = progressMax - progressWindowInit - progressWindowInit

    override fun doWork(): Result {
        // Without an ID no retry could find the report, so the work logs a warning and reports
        // success.
        val reportId = inputData.getString(REPORT_ID) ?: run {
            Timber.w("no given report ID! aborting")
            return Result.success()
        }

        return try {
            var report = repository.getPlaceReport(reportId)
            // An empty backendId means the metadata has not been uploaded yet. After a retry the
            // stored ID is reused and only the later steps run again.
            if(report != null && StringUtils.isEmpty(report.backendId)) {
                report = repository.uploadPlaceReportMetadataAndGetId(report)
            }

            if(report != null) {

                // An empty image list skips the loop, so the division by the list size below never
                // divides by zero.
                for ((i, imageUri) in report.imageUris.withIndex()) {

                    repository.uploadPlaceReportImage(report.backendId, imageUri)

                    // With 4 images each step is 80 / 4 = 20, so the bar reads 30, 50, 70 and 90.
                    // Sizes that do not divide 80 evenly end below 90 because of integer division.
                    localNotificationService.sendNotification(
                            inputData.getInt(MESSAGE_ID, -1),
                            NotificationCompat.Builder(appContext, "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(appContext.getString(R.string.notification_reporting_upload_progress_title))
                                    .setProgress(
                                            progressMax,
                                            progressWindowInit + (progressWindowImage / report.imageUris.size) * (i + 1),
                                            false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW))

                }

                // The report is complete only when finishPlaceReport returns true; false retries
                // the whole work, image uploads included. Progress 0 of 0 clears the bar from the
                // completion notification.
                if (repository.finishPlaceReport(report)) {
                    localNotificationService.sendNotification(
                            inputData.getInt(MESSAGE_ID, -1),
                            NotificationCompat.Builder(appContext, "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(appContext.getString(R.string.notification_reporting_upload_done_title))
                                    .setContentText(appContext.getString(R.string.notification_reporting_upload_done_message_short))
                                    .setStyle(NotificationCompat
                                            .BigTextStyle()
                                            .bigText(appContext.getString(R.string.notification_reporting_upload_done_message_full)))
                                    .setProgress(0, 0, false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW))

                    Result.success()
                } else {
                    Result.retry()
                }

            } else {
                // A missing report, or a null result from the metadata upload, ends the work
                // without a retry.
                Result.success()
            }
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException is turned into a retry. It can arise from the metadata
            // upload, any image upload or the finish call.
            Timber.w(e)
            Result.retry()
        }
    }

}
