/*
 * Uploads one stored animal sighting report in the background, identified by an ID placed in the
 * job extras by scheduleJob. onRunJob loads the report and uploads its metadata only when it has
 * no backend ID yet. It then uploads each image while updating a progress notification, marks the
 * report finished, and posts a completion notification under the same notification ID. A caught
 * repository failure or a report that could not be finished returns RESCHEDULE; a missing ID
 * returns SUCCESS so the job is not retried. Progress values and the scheduling window reuse
 * constants from PlaceReportEvernoteJob.
 */
package com.ixvivik.animaltracker.presentation.jobs;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class AnimalSightingEvernoteJob extends Job {
    /**
     * EvernoteJobCreator switches on this value to build this class, so the two must stay equal.
     */
    public static final String TAG = "report-sighting";

    /**
     * Key shared by scheduleJob, which writes it, and onRunJob, which reads it.
     */
    private static final String SIGHTING_ID = "sighting_id";

    private final Repository mRepository;
    private final LocalNotificationService mLocalNotificationService;

    /**
     * Dependencies come from static application accessors because EvernoteJobCreator builds this
     * job with the no-argument constructor.
     */
    public AnimalSightingEvernoteJob() {
        mRepository = AnimaltrackerApplication.getRepositoryInstance();
        mLocalNotificationService = AnimaltrackerApplication.getLocalNotificationService();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        String reportID = params.getExtras().getString(SIGHTING_ID, null);
        // Retrying without an ID could never succeed, so the job ends as SUCCESS instead of being
        // rescheduled.
        if (reportID == null) {
            Timber.w("no given sighting ID! aborting");
            return Result.SUCCESS;
        }

        try {

            SightingDomainModel domainModel = mRepository.getSightingReport(reportID);
            // A report that cannot be found skips every upload but still falls through to the done
            // notification and SUCCESS.
            if(domainModel != null ) {
                // The returned model replaces the local one, so the image uploads and
                // finishSightingReport below use the newly assigned backend ID.
                if (StringUtils.isEmpty(domainModel.getBackendId())) {
                    domainModel = mRepository.uploadSightingReportMetadataAndGetId(domainModel);
                }

                // With no images the loop body never runs, so the division below is never by zero.
                for (int i = 0; i < domainModel.getSurvey().getImageUris().size(); i++) {
                    mRepository.uploadSightingReportImage(domainModel.getBackendId(), domainModel.getSurvey().getImageUris().get(i));
                    // progress: initial window plus an equal share per image uploaded so far
                    int progressPartial = PlaceReportEvernoteJob.PROGRESS_WINDOW_IMAGE / domainModel.getSurvey().getImageUris().size();
                    // Example with 3 images: 80 / 3 = 26, so the bar reads 36, 62, then 88 of 100.
                    // Integer division keeps the last step at or below 90.
                    mLocalNotificationService.sendNotification(
                            params.getId(),
                            new NotificationCompat.Builder(getContext(), "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(getContext().getString(R.string.notification_sighting_upload_progress_title))
                                    .setProgress(PlaceReportEvernoteJob.PROGRESS_MAX, PlaceReportEvernoteJob.PROGRESS_WINDOW_INIT + progressPartial * (i + 1), false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW));
                }

                // When the repository reports the report was not updated, the job retries and no
                // done notification is sent.
                final boolean updated = mRepository.finishSightingReport(domainModel);
                if (!updated) {
                    return Result.RESCHEDULE;
                }
            }

            // Posting under params.getId() replaces the progress notification, and setProgress(0,
            // 0, false) removes its bar.
            mLocalNotificationService.sendNotification(
                    params.getId(),
                    new NotificationCompat.Builder(getContext(), "personal_notification_channel_id")
                            .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                            .setContentTitle(getContext().getString(R.string.notification_sighting_upload_done_title))
                            .setContentText(getContext().getString(R.string.notification_sighting_upload_done_message_short))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(getContext().getString(R.string.notification_sighting_upload_done_message_full)))
                            .setProgress(0, 0, false)
                            .setSound(null)
                            .setPriority(NotificationCompat.PRIORITY_LOW));

            return Result.SUCCESS;
        } catch (final BaseCheckedException e) {
            Timber.w(e);
        }

        return Result.RESCHEDULE;
    }

    /**
     * The job may start between 10 and 20 seconds after scheduling, once the device is online.
     * Without setUpdateCurrent, each call adds a separate job.
     */
    public static void scheduleJob(String reportID) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(SIGHTING_ID, reportID);
        new JobRequest.Builder(TAG)
                .setExecutionWindow(PlaceReportEvernoteJob.PROGRESS_WINDOW_INIT * 1_000, (PlaceReportEvernoteJob.PROGRESS_WINDOW_INIT * 2) * 1_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
