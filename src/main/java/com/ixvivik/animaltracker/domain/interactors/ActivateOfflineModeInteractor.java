/*
 * Declares the offline-mode activation use case, whose callback tells apart full activation from
 * activation where the data refresh failed.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;

public interface ActivateOfflineModeInteractor<P extends InteractorParameters> extends Interactor<P> {

    interface Callback extends BaseCallback {

        void onOfflineModeActivated();

        /**
         * Used when the cache fill failed with a network-range error code, but offline mode still
         * counts as activated.
         */
        void onOfflineModeActivatedWithoutDataRefresh();
    }
}
