/*
 * Declares the use case that stores the map filter, executed with
 * SetMapFilterInteractorImpl.Params; the callback gets onSetMapFilterDone or the inherited
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl;

/**
 * Stores the selected map filter.
 */
public interface SetMapFilterInteractor extends Interactor<SetMapFilterInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSetMapFilterDone();
    }
}
