/*
 * Declares the user-profile use case as an Interactor typed by its parameter object, with a
 * callback for the outcomes.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;

/**
 * Action to fetch user information.
 */
public interface GetUserProfileInteractor<Params> extends Interactor<Params> {

    interface Callback extends BaseCallback {
        void onUserProfileRetrieved(UserProfileDomainModel userProfileDomainModel);

        /**
         * The alternative outcome to a retrieved profile; failures arrive through BaseCallback
         * instead.
         */
        void notLoggedIn();
    }
}
