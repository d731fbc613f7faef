/*
 * Declares the use case that loads one animal's details, executed with
 * GetAnimalDetailsInteractorImpl.Params; the callback has a distinct no-details outcome next to
 * the retrieved animal and the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalDetailsInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;

/**
 * Loads the details of one animal.
 */
public interface GetAnimalDetailsInteractor extends Interactor<GetAnimalDetailsInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onAnimalDetailsRetrieved(AnimalDomainModel animal);

        void onNoAnimalDetailsAvailable();
    }
}
