/*
 * Declares the use case that stores the app settings, executed with
 * SetAppSettingsInteractorImpl.Params; the callback gets onSetSettingsDone or the inherited
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.SetAppSettingsInteractorImpl;

/**
 * Stores the app settings.
 */
public interface SetAppSettingsInteractor extends Interactor<SetAppSettingsInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSetSettingsDone();
    }
}
