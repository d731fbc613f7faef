/*
 * Declares the use case that reads the stored offline-mode settings and hands them back along with
 * a collection of animals.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;

import java.util.Collection;

public interface GetOfflineModeSettingsInteractor<P extends InteractorParameters> extends Interactor<P> {

    interface Callback extends BaseCallback {

        /**
         * Both values arrive together in one call, so a receiver never sees settings without the
         * animal collection.
         */
        void onSettingsRetrieved(OfflineModeSettingsDomainModel offlineModeSettingsDomainModel, Collection<AnimalDomainModel> animals);
    }
}
