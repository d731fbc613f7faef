package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetSightingSurveyInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;

/**
 * Loads what a sighting report of an animal needs: the animal and the user's profile.
 */
public interface GetSightingSurveyInteractor extends Interactor<GetSightingSurveyInteractorImpl.Params> {

    /**
     * The animal and the profile arrive together in one call. The unavailable case refers to the
     * animal and passes no id.
     */
    interface Callback extends BaseCallback {
        void onSightingSurveyRetrieved(AnimalDomainModel animal, UserProfileDomainModel userProfile);

        void onNoAnimalDetailsAvailable();
    }
}
