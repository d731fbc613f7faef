/*
 * Uploads one stored place report in the background, identified by an ID that scheduleJob places
 * in the job extras. onRunJob loads the report and uploads its metadata only when it has no
 * backend ID yet. It then uploads each image while updating a progress notification, marks the
 * report finished, and replaces the progress notification with a completion message. Caught
 * repository failures and unfinished reports return RESCHEDULE. The package-private progress
 * constants are also read by AnimalSightingEvernoteJob.
 */
package com.ixvivik.animaltracker.presentation.jobs;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class PlaceReportEvernoteJob extends Job {
    public static final String TAG = "place-reporting";

    private static final String REPORT_ID = "report_id";
    /**
     * Upper bound of the progress bar.
     */
    static final int PROGRESS_MAX = 100;
    /**
     * Share of the bar treated as already done before the first image. It also serves as the
     * 10-second start of the scheduling window below.
     */
    static final int PROGRESS_WINDOW_INIT = 10;
    /**
     * Share of the bar split evenly across the images, so progress ends near 10 + 80 = 90 of 100.
     */
    static final int PROGRESS_WINDOW_IMAGE = 80;

    private final Repository mRepository;
    private final LocalNotificationService mLocalNotificationService;

    public PlaceReportEvernoteJob() {
        mRepository = AnimaltrackerApplication.getRepositoryInstance();
        mLocalNotificationService = AnimaltrackerApplication.getLocalNotificationService();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        String reportID = params.getExtras().getString(REPORT_ID, null);
        // Without an ID nothing can be loaded, so the job is reported as done rather than retried.
        if (reportID == null) {
            Timber.w("no given reporting ID! aborting");
            return Result.SUCCESS;
        }

        try {
            PlaceReportDomainModel domainModel = mRepository.getPlaceReport(reportID);
            // A report that is not found goes straight to the done notification and SUCCESS.
            if(domainModel != null ) {
                // Only a report without a backend ID has its metadata uploaded; the returned model
                // carries the new ID used below.
                if (StringUtils.isEmpty(domainModel.getBackendId())) {
                    domainModel = mRepository.uploadPlaceReportMetadataAndGetId(domainModel);
                }

                // An empty image list skips the loop, which also avoids dividing by zero below.
                for (int i = 0; i < domainModel.getImageUris().size(); i++) {
                    mRepository.uploadPlaceReportImage(domainModel.getBackendId(), domainModel.getImageUris().get(i));
                    // progress: initial window plus an equal share per image uploaded so far
                    int progressImage = PROGRESS_WINDOW_IMAGE / domainModel.getImageUris().size();
                    // Example with 4 images: 80 / 4 = 20, so the bar reads 30, 50, 70, then 90 of
                    // 100.
                    mLocalNotificationService.sendNotification(
                            params.getId(),
                            new NotificationCompat.Builder(getContext(), "personal_notification_channel_id")
                                    .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                                    .setContentTitle(getContext().getString(R.string.notification_reporting_upload_progress_title))
                                    .setProgress(PROGRESS_MAX, PROGRESS_WINDOW_INIT + progressImage * (i + 1), false)
                                    .setSound(null)
                                    .setPriority(NotificationCompat.PRIORITY_LOW));
                }

                // A report the repository could not mark finished is retried later, and no done
                // notification is sent.
                final boolean updated = mRepository.finishPlaceReport(domainModel);
                if (!updated) {
                    return Result.RESCHEDULE;
                }
            }

            // Same notification ID as the progress updates, so this message replaces them;
            // setProgress(0, 0, false) hides the bar.
            mLocalNotificationService.sendNotification(
                    params.getId(),
                    new NotificationCompat.Builder(getContext(), "personal_notification_channel_id")
                            .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                            .setContentTitle(getContext().getString(R.string.notification_reporting_upload_done_title))
                            .setContentText(getContext().getString(R.string.notification_reporting_upload_done_message_short))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(getContext().getString(R.string.notification_reporting_upload_done_message_full)))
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
     * Runs 10 to 20 seconds after scheduling, only with a connected network.
     */
    public static void scheduleJob(String reportID) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(REPORT_ID, reportID);
        new JobRequest.Builder(TAG)
                .setExecutionWindow(PROGRESS_WINDOW_INIT * 1_000, (PROGRESS_WINDOW_INIT * 2) * 1_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
