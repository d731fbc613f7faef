/*
 * Uploads a cloud messaging registration token in the background. scheduleJob stores the token in
 * the job extras and schedules one pending job for the current token. onRunJob passes the token to
 * the repository and returns RESCHEDULE when the upload throws the repository's checked exception.
 */
package com.ixvivik.animaltracker.presentation.jobs;

import androidx.annotation.NonNull;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import timber.log.Timber;

public class UploadRegistrationTokenEvernoteJob extends Job {
    public static final String TAG = "upload-registration-token";

    private static final String REGISTRATION_TOKEN = "registration-token";

    private final Repository mRepository;

    public UploadRegistrationTokenEvernoteJob() {
        mRepository = AnimaltrackerApplication.getRepositoryInstance();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        String token = params.getExtras().getString(REGISTRATION_TOKEN, null);
        // A job without a token can never succeed, so it ends as SUCCESS instead of retrying.
        if (token == null) {
            Timber.w("no given token! aborting");
            return Result.SUCCESS;
        }

        try {
            mRepository.uploadCloudMessagingRegistration(token);

            Timber.d("Token uploaded");
            return Result.SUCCESS;
        } catch (BaseCheckedException e) {
            // Logs the failure and falls through to RESCHEDULE so the upload is tried again later.
            Timber.w(e, "Could not upload token");
        }

        return Result.RESCHEDULE;
    }

    /**
     * setUpdateCurrent(true) replaces an already pending job with this tag, so only the newest
     * token waits to be uploaded. The job runs 10 to 20 seconds after scheduling, with a connected
     * network.
     */
    public static void scheduleJob(String token) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(REGISTRATION_TOKEN, token);
        new JobRequest.Builder(TAG)
                .setExecutionWindow(10_000, 20_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
