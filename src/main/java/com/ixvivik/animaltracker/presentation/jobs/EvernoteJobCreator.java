/*
 * Turns the tag of a due job into a new job instance for the Evernote job library, building the
 * favorite synchronization job with its repository and a queue backed by the stored application
 * context.
 */
package com.ixvivik.animaltracker.presentation.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationJob;
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class EvernoteJobCreator implements JobCreator {
    private final Context applicationContext;

    /**
     * Kept only to build FavoriteSynchronizationQueueImpl when a favorite synchronization job is
     * created.
     */
    public EvernoteJobCreator(Context context) {
        applicationContext = context;
    }

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case UploadRegistrationTokenEvernoteJob.TAG:
                return new UploadRegistrationTokenEvernoteJob();
            case PlaceReportEvernoteJob.TAG:
                return new PlaceReportEvernoteJob();
            case AnimalSightingEvernoteJob.TAG:
                return new AnimalSightingEvernoteJob();
            // Written as a literal string here, so it must match the tag used wherever the
            // favorite synchronization job is scheduled.
            case "favorite-synchronization-job":
                return new FavoriteSynchronizationJob(AnimaltrackerApplication.getFavoriteRepositoryInstance(),
                        new FavoriteSynchronizationQueueImpl(applicationContext));
            default:
                // Any other tag returns null, so no job is created for it.
                return null;
        }
    }

}
