/*
 * Declares the use case that reads the stored AppSettings, executed with
 * GetAppSettingsInteractorImpl.Params; its callback has one success method and takes failures
 * through the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAppSettingsInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AppSettings;

/**
 * Reads the stored app settings.
 */
public interface GetAppSettingsInteractor extends Interactor<GetAppSettingsInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onGetSettingsDone(AppSettings settings);
    }
}
