/*
 * Declares the species loading use case, executed with GetAllSpeciesInteractorImpl.Params; its
 * callback distinguishes a retrieved species collection, the onEmpty outcome and failures reported
 * through the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesInteractorImpl;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;

import java.util.Collection;

/**
 * Loads all species.
 */
public interface GetAllSpeciesInteractor extends Interactor<GetAllSpeciesInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSpeciesRetrieved(Collection<SpecieDomainModel> species);

        void onEmpty();
    }
}
