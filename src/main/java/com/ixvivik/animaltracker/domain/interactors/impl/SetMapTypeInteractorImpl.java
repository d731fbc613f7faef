/*
 * Toggles the map between NORMAL and SATELLITE. run reads the current type from the Repository,
 * stores the other one, and posts the new type to the Callback through mMainThread. Params holds
 * nothing, and run ignores it.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.MapType;
import com.ixvivik.animaltracker.domain.repository.Repository;

/**
 * Interactor class to switch the current map type.
 */
public class SetMapTypeInteractorImpl extends AbstractInteractor<SetMapTypeInteractorImpl.Params> implements SetMapTypeInteractor {

    private final Callback mCallback;
    private final Repository mRepository;

    public SetMapTypeInteractorImpl(final Executor threadExecutor,
                                    final MainThread mainThread,
                                    final Callback callback,
                                    final Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(final Params params) {

        // No exception is caught here. onSetMapTypeDone is posted only when both getCurrentMapType
        // and setCurrentMapType return normally.
        final MapType newType = switchToNextMapType(mRepository.getCurrentMapType());
        mRepository.setCurrentMapType(newType);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSetMapTypeDone(newType);
            }
        });
    }

    /**
     * Only NORMAL leads to SATELLITE; SATELLITE, null or any other value leads to NORMAL. For
     * example, two runs starting from NORMAL go to SATELLITE and then back to NORMAL.
     */
    private MapType switchToNextMapType(final MapType currentMapType) {
        if (currentMapType == MapType.NORMAL) {
            return MapType.SATELLITE;
        } else {
            return MapType.NORMAL;
        }
    }

    public static final class Params implements InteractorParameters {

        public static Params create() {
            return new Params();
        }
    }
}
