/*
 * Uploads a stored sighting. It loads the sighting by its local id, uploads the metadata to obtain
 * a backend id if none is stored yet, uploads each image under that backend id, and finally passes
 * the sighting to finishSightingReport. The local id is what the Callback receives through
 * mMainThread: onUploadFinished on completion, or onUploadInterrupted with a wrapped error when a
 * repository call throws.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.UploadSightingReportInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import org.apache.commons.lang3.StringUtils;

/**
 * Interactor class to upload a new sighting report to the backend.
 */
public class UploadSightingReportInteractorImpl extends AbstractInteractor<UploadSightingReportInteractorImpl.Params>
        implements UploadSightingReportInteractor {

    private Callback   mCallback;
    private Repository mRepository;

    public UploadSightingReportInteractorImpl(final Executor threadExecutor,
                                              final MainThread mainThread,
                                              final Callback callback,
                                              final Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(final Params params) {
        try {
            // isEmpty is true for both null and "". Either way the repository is never called, and
            // onError gets a bundle that wraps no exception.
            if (StringUtils.isEmpty(params.sightingId)) {
                mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle()));
                return;
            }
            SightingDomainModel sightingFromDb = mRepository.getSightingReport(params.sightingId);
            // A null result skips every upload step, yet onUploadFinished is still posted for the
            // id below.
            if (sightingFromDb != null) {
                String backendId = sightingFromDb.getBackendId();
                // A sighting that already has a backend id skips the metadata upload and goes
                // straight to the images. Otherwise sightingFromDb is replaced by the returned
                // model, whose getBackendId is used for the image uploads.
                if (StringUtils.isEmpty(backendId)) {
                    sightingFromDb = mRepository.uploadSightingReportMetadataAndGetId(sightingFromDb);
                }
                // Images upload one by one in list order. If one throws, the remaining images and
                // finishSightingReport are skipped, and onUploadInterrupted is posted.
                for (final String imageUri : sightingFromDb.getSurvey()
                    .getImageUris()) {
                    mRepository.uploadSightingReportImage(sightingFromDb.getBackendId(), imageUri);
                }
                mRepository.finishSightingReport(sightingFromDb);
            }
            // sightingFromDb is reassigned above and so cannot be captured by a lambda; both
            // callbacks use params.sightingId instead.
            mMainThread.post(() -> mCallback.onUploadFinished(params.sightingId));
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onUploadInterrupted(params.sightingId, new DefaultErrorBundle(exception)));
        }
    }

    public static final class Params implements InteractorParameters {
        private final String sightingId;

        public Params(final String sightingId) {
            this.sightingId = sightingId;
        }

        public static Params forSighting(final String sightingId) {
            return new Params(sightingId);
        }
    }
}
