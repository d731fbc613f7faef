/*
 * Declares the use case that loads a species' most recently reporting animals, executed with
 * GetMostRecentAnimalsOfSpecieInteractorImpl.Params; the callback receives them as one collection,
 * and failures come through the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMostRecentAnimalsOfSpecieInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;

import java.util.Collection;

/**
 * Loads the animals of a species that reported most recently.
 */
public interface GetMostRecentAnimalsOfSpecieInteractor extends Interactor<GetMostRecentAnimalsOfSpecieInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onMostRecentAnimalsOfSpecieRetrieved(Collection<AnimalDomainModel> animals);
    }
}
