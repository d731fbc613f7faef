/*
 * Declares the use case that uploads a sighting report, executed with
 * UploadSightingReportInteractorImpl.Params; both outcomes carry the sighting id, and an
 * interrupted upload also carries its own ErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.UploadSightingReportInteractorImpl;

/**
 * Uploads a queued sighting report with its images.
 */
public interface UploadSightingReportInteractor extends Interactor<UploadSightingReportInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onUploadFinished(String sightingId);

        void onUploadInterrupted(String sightingId, ErrorBundle errorBundle);
    }
}
