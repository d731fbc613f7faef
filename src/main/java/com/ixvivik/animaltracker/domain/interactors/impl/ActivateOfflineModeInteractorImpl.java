/*
 * Fills the repository's offline cache and reports the outcome through mMainThread rather than
 * calling the callback directly. A checked failure is sorted by its error code. Codes in the
 * network block still count as activation, without a data refresh. Any other code becomes an error
 * bundle. Only BaseCheckedException is caught, so other exceptions escape run.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.exceptions.ErrorBaseCodes;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.ActivateOfflineModeInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class ActivateOfflineModeInteractorImpl extends AbstractInteractor<ActivateOfflineModeInteractorImpl.Params> implements ActivateOfflineModeInteractor<ActivateOfflineModeInteractorImpl.Params> {

    private ActivateOfflineModeInteractor.Callback mCallback;

    private Repository mRepository;


    public ActivateOfflineModeInteractorImpl(Executor threadExecutor, MainThread mainThread, ActivateOfflineModeInteractor.Callback callback, Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            // The only repository call here, so a success means the cache fill finished without a
            // checked exception.
            mRepository.fillOfflineCache();

            mMainThread.post(() -> mCallback.onOfflineModeActivated());

        } catch (final BaseCheckedException ex) {

            // The block is half-open, from the NETWORK base up to base plus 999. A code exactly
            // 1000 above the base goes to onError.
            if (ex.getErrorCode() >= ErrorBaseCodes.NETWORK.getErrorBaseCode() && ex.getErrorCode() < (ErrorBaseCodes.NETWORK.getErrorBaseCode() + 1000)) {
                mMainThread.post(() -> mCallback.onOfflineModeActivatedWithoutDataRefresh());
            } else {
                mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(ex)));
            }
        }
    }

    /**
     * Carries no data, because activation needs nothing beyond the repository.
     */
    public static final class Params implements InteractorParameters {

    }
}
