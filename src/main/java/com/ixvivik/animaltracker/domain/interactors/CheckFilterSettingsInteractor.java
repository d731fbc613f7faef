package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.CheckFilterSettingsInteractorImpl;

/**
 * Checks whether removing an item (e.g. a favorite) affects the active map filter.
 */
public interface CheckFilterSettingsInteractor extends Interactor<CheckFilterSettingsInteractorImpl.Params> {

    /**
     * A single boolean answer; false means the current map content can stay as it is.
     */
    interface Callback extends BaseCallback {
        /**
         * shouldReload is true when the map content must be reloaded.
         */
        void onFilterCheckDone(boolean shouldReload);
    }
}
