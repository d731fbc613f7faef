/*
 * Clears the map filter by writing fixed default values to the Repository. It then signals
 * onFilterReset, or onError with the wrapped exception, through mMainThread. Params carries
 * nothing and is built with params().
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.RemoveFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collections;

/**
 * Interactor class to reset a selected filter.
 */
public class RemoveFilterInteractorImpl extends AbstractInteractor<RemoveFilterInteractorImpl.Params>
        implements RemoveFilterInteractor {

    private final Callback   mCallback;
    private final Repository mRepository;

    public RemoveFilterInteractorImpl(final Executor threadExecutor,
                                      final MainThread mainThread,
                                      final RemoveFilterInteractor.Callback callback,
                                      final Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(final Params params) {
        try {
            // The arguments follow the order SetMapFilterInteractorImpl uses: filter type
            // NO_FILTER, empty species ids, empty favorite group ids, COMMUNICATION_STATUS_ALL as
            // the communication status, and empty additional filter types. Collections.emptySet()
            // returns immutable sets, so any attempt by the repository to add to them throws
            // UnsupportedOperationException.
            mRepository.setSelectedMapFilter(FilterType.NO_FILTER, Collections.emptySet(), Collections.emptySet(), FilterType.COMMUNICATION_STATUS_ALL, Collections.emptySet());
            // Posted only after setSelectedMapFilter returned without throwing.
            mMainThread.post(mCallback::onFilterReset);
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(exception)));
        }
    }

    public static final class Params implements InteractorParameters {
        public static Params params() {
            return new Params();
        }
    }
}
