/*
 * Declares the use case that stores a desired offline map download state, reporting completion
 * through one callback.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;

public interface SetMapDownloadStateInteractor<P extends InteractorParameters> extends Interactor<P> {

    interface Callback extends BaseCallback {

        void onSetMapDownloadStateDone();
    }
}
