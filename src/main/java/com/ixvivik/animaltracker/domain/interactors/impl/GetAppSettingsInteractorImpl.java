/*
 * Reads the app settings from the settings repository on the interactor's executor and delivers
 * them to the callback on the main thread. There is no error handling or null check, so whatever
 * the repository returns is passed through as is.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAppSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AppSettings;
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository;

public class GetAppSettingsInteractorImpl extends AbstractInteractor<GetAppSettingsInteractorImpl.Params> implements GetAppSettingsInteractor {

    private final Callback mCallback;

    private final AppSettingRepository mAppSettingRepository;

    public GetAppSettingsInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final AppSettingRepository appSettingRepository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mAppSettingRepository = appSettingRepository;
    }

    @Override
    public void run(Params params) {
        // Runs on the executor thread. The value is final so the lambda posted next can capture
        // it.
        final AppSettings appSettings = mAppSettingRepository.getSettings();
        mMainThread.post(() -> mCallback.onGetSettingsDone(appSettings));
    }

    /**
     * Carries no data and exists only to fill the generic parameter type of AbstractInteractor.
     */
    public static final class Params implements InteractorParameters {
    }
}
