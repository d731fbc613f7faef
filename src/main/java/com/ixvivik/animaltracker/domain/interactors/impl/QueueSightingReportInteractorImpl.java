/*
 * Follows the same flow as the place-report interactor, but for sightings. The sighting gets a new
 * random id, is queued in the Repository, and the id or a wrapped error goes to the Callback
 * through mMainThread. The posted work uses anonymous Runnable classes instead of lambdas, and
 * both capture the same final locals.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.QueueSightingReportInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.UUID;

/**
 * Interactor class to queue a new sighting report for future upload.
 */
public class QueueSightingReportInteractorImpl extends AbstractInteractor<QueueSightingReportInteractorImpl.Params>
        implements QueueSightingReportInteractor {

    private final Callback   mCallback;
    private final Repository mRepository;

    public QueueSightingReportInteractorImpl(final Executor threadExecutor,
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
            // Any id already on the incoming sighting is replaced. Callers cannot choose the
            // queued id and learn it only from onReportQueued.
            final SightingDomainModel sightingReportWithId = params.sighting.toBuilder()
                .setId(UUID.randomUUID()
                    .toString())
                .build();
            // If queueing throws, onError runs instead of onReportQueued. The caller never
            // receives an id for a sighting that failed to queue.
            mRepository.queueSightingReport(sightingReportWithId);
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // sightingReportWithId must be final for this anonymous class to read it.
                    mCallback.onReportQueued(sightingReportWithId.getId());
                }
            });
        } catch (final BaseCheckedException exception) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(new DefaultErrorBundle(exception));
                }
            });
        }
    }

    public static final class Params implements InteractorParameters {

        /**
         * Dereferenced in run without a null check. forSighting and the constructor build
         * identical Params.
         */
        private final SightingDomainModel sighting;

        public Params(final SightingDomainModel sighting) {
            this.sighting = sighting;
        }

        public static Params forSighting(final SightingDomainModel sighting) {
            return new Params(sighting);
        }
    }
}
