/*
 * Reads the current map type from the repository on the executor and posts it to the callback on
 * the main thread, always passing true as the second argument. There is no catch or null check, so
 * the repository's value is forwarded unchanged.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.MapType;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class GetMapTypeInteractorImpl extends AbstractInteractor<GetMapTypeInteractorImpl.Params> implements GetMapTypeInteractor {

    private final Callback mCallback;

    private final Repository mRepository;

    public GetMapTypeInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        // Read on the executor thread and captured as a final local by the anonymous Runnable
        // below.
        final MapType currentMapType = mRepository.getCurrentMapType();
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onMapTypeRetrieved(currentMapType, true);
            }
        });
    }

    public static final class Params implements InteractorParameters {

        /**
         * Returns a fresh, empty Params, because the run needs no input.
         */
        public static Params create() {
            return new Params();
        }
    }
}
