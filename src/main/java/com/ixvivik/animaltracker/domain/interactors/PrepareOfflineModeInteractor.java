/*
 * Declares the offline-mode preparation use case, with a single success callback and errors
 * through the base callback.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;

public interface PrepareOfflineModeInteractor<P extends InteractorParameters> extends Interactor<P> {

    interface Callback extends BaseCallback {

        void onPrepared();
    }
}
