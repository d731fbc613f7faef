/*
 * Declares the use case that loads the animals of one species, executed with
 * GetAllAnimalsOfSpecieInteractorImpl.Params; the callback receives the animal collection on
 * success, while failures arrive through the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllAnimalsOfSpecieInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;

import java.util.Collection;

/**
 * Loads all animals of one species.
 */
public interface GetAllAnimalsOfSpecieInteractor extends Interactor<GetAllAnimalsOfSpecieInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onAllAnimalsOfSpecieRetrieved(Collection<AnimalDomainModel> animals);
    }
}
