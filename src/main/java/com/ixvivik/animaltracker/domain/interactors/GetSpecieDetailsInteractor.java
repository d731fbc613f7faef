/*
 * Declares the use case that loads one species' details, executed with
 * GetSpecieDetailsInteractorImpl.Params; its callback separates the retrieved species, the
 * no-details outcome and the inherited onError failure path.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetSpecieDetailsInteractorImpl;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;

/**
 * Loads the details of one species.
 */
public interface GetSpecieDetailsInteractor extends Interactor<GetSpecieDetailsInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSpeciesDetailsRetrieved(SpecieDomainModel specie);

        void onNoSpecieDetailsAvailable();
    }
}
