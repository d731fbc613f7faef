/*
 * Forwards one desired map download state from the inherited params field to the repository. It
 * posts completion or a wrapped checked error through mMainThread. The state must be set in a
 * Params before run executes.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SetMapDownloadStateInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class SetMapDownloadStateInteractorImpl extends AbstractInteractor<SetMapDownloadStateInteractorImpl.Params> implements SetMapDownloadStateInteractor<SetMapDownloadStateInteractorImpl.Params> {

    private SetMapDownloadStateInteractor.Callback mCallback;

    private Repository mRepository;


    public SetMapDownloadStateInteractorImpl(Executor threadExecutor, MainThread mainThread, SetMapDownloadStateInteractor.Callback callback, Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            // The state is passed through as given, including null or UNKNOWN; any checking is
            // left to the repository. A null params throws NullPointerException, which is not
            // caught.
            mRepository.setOfflineMapDownloadState(params.desiredState);

            // Posted only after the repository call returns without a checked exception.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onSetMapDownloadStateDone();
                }
            });

        } catch (final BaseCheckedException ex) {

            // The repository call threw, so no done callback is sent; only this error callback
            // goes out.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(new DefaultErrorBundle(ex));
                }
            });
        }
    }

    /**
     * Wraps one MapDownloadState for the run method to read.
     */
    public static final class Params implements InteractorParameters {

        private final OfflineModeSettingsDomainModel.MapDownloadState desiredState;

        public Params(OfflineModeSettingsDomainModel.MapDownloadState desiredState) {
            this.desiredState = desiredState;
        }

        /**
         * Same as the public constructor; it adds no defaults or checks.
         */
        public static Params create(OfflineModeSettingsDomainModel.MapDownloadState state) {
            return new Params(state);
        }
    }
}
