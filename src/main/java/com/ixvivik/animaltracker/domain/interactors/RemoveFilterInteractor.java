/*
 * Declares the use case that resets the map filter, executed with
 * RemoveFilterInteractorImpl.Params; the callback gets onFilterReset or the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.RemoveFilterInteractorImpl;

/**
 * Resets the map filter to showing everything.
 */
public interface RemoveFilterInteractor extends Interactor<RemoveFilterInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onFilterReset();
    }
}
