/*
 * Reads the offline-mode settings and then the animal collection from the repository on the
 * calling thread. It posts both in one callback through mMainThread. Both reads must succeed
 * before anything is posted.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetOfflineModeSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collection;

public class GetOfflineModeSettingsInteractorImpl extends AbstractInteractor<GetOfflineModeSettingsInteractorImpl.Params> implements GetOfflineModeSettingsInteractor<GetOfflineModeSettingsInteractorImpl.Params> {

    private GetOfflineModeSettingsInteractor.Callback mCallback;
    private Repository mRepository;

    public GetOfflineModeSettingsInteractorImpl(Executor threadExecutor, MainThread mainThread, GetOfflineModeSettingsInteractor.Callback callback, Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            // Read first; if this throws, the animal query never runs.
            final OfflineModeSettingsDomainModel settingsDomainModel = mRepository.getOfflineModeSettings();
            // If this throws after the settings were read, those settings are dropped and only
            // onError is posted, so the callback never gets partial data.
            final Collection<AnimalDomainModel> animalDomainModels = mRepository.getAllAnimals(false);
            // The locals are final so the lambda can capture them after run has returned.
            mMainThread.post(() -> mCallback.onSettingsRetrieved(settingsDomainModel, animalDomainModels));

        } catch (final BaseCheckedException e) {
            // Any BaseCheckedException from either read ends up here, wrapped in a
            // DefaultErrorBundle.
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Holds no fields; the query takes no caller input.
     */
    public static final class Params implements InteractorParameters {
    }
}
