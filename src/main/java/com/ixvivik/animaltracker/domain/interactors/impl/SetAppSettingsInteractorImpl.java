/*
 * Stores the given AppSettings through AppSettingRepository and then posts onSetSettingsDone
 * through mMainThread. run catches nothing, so the callback is posted only when setSettings
 * returns normally.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SetAppSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AppSettings;
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository;

/**
 * Interactor class to set the app settings.
 */
public class SetAppSettingsInteractorImpl extends AbstractInteractor<SetAppSettingsInteractorImpl.Params> implements SetAppSettingsInteractor {

    private final Callback                  mCallback;
    private final AppSettingRepository mAppSettingRepository;

    public SetAppSettingsInteractorImpl(final Executor threadExecutor,
                                        final MainThread mainThread,
                                        final Callback callback,
                                        final AppSettingRepository appSettingRepository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mAppSettingRepository = appSettingRepository;
    }

    @Override
    public void run(final Params params) {
        // params.appSettings is passed unchanged, with no null check here.
        mAppSettingRepository.setSettings(params.appSettings);
        // Posted after setSettings has returned, so the callback never runs before the write call
        // is over.
        mMainThread.post(mCallback::onSetSettingsDone);
    }

    public static final class Params implements InteractorParameters {

        /**
         * Set once at construction; create and the constructor are equivalent.
         */
        private final AppSettings appSettings;

        public Params(final AppSettings appSettings) {
            this.appSettings = appSettings;
        }

        public static Params create(final AppSettings appSettings) {
            return new Params(appSettings);
        }
    }
}
