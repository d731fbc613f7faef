/*
 * Queues a place report in the Repository after stamping it with a fresh random id. It then
 * reports that id, or a wrapped error, to the Callback through mMainThread. Params is a plain
 * holder for the report, and forReport and the constructor build identical instances.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.QueuePlaceReportInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.UUID;

/**
 * Interactor class to queue a new place report for future upload.
 */
public class QueuePlaceReportInteractorImpl extends AbstractInteractor<QueuePlaceReportInteractorImpl.Params>
        implements QueuePlaceReportInteractor {

    private Callback   mCallback;
    private Repository mRepository;

    public QueuePlaceReportInteractorImpl(final Executor threadExecutor,
                                          final MainThread mainThread,
                                          final Callback callback,
                                          final Repository repository) {
        super(threadExecutor, mainThread, callback);
        this.mCallback = callback;
        this.mRepository = repository;
    }

    @Override
    public void run(final Params params) {
        try {
            // setId works on a builder made from the caller's report, so the queued report carries
            // a new random UUID string in place of any id it had. Each run draws a new UUID, even
            // for the same report.
            final PlaceReportDomainModel placeReportWithId = params.report.toBuilder()
                .setId(UUID.randomUUID()
                    .toString())
                .build();
            mRepository.queuePlaceReport(placeReportWithId);
            // The id is read back from the built model, which is final. The lambda therefore
            // reports the same id that was passed to queuePlaceReport.
            mMainThread.post(() -> mCallback.onReportQueued(placeReportWithId.getId()));
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(exception)));
        }
    }

    public static final class Params implements InteractorParameters {

        /**
         * Stored as given and dereferenced in run without a null check. A null report makes
         * toBuilder throw a NullPointerException, which the BaseCheckedException catch does not
         * handle.
         */
        private final PlaceReportDomainModel report;

        public Params(final PlaceReportDomainModel report) {
            this.report = report;
        }

        public static Params forReport(final PlaceReportDomainModel report) {
            return new Params(report);
        }
    }
}
