/*
 * Declares the logout use case, executed with LogoutInteractorImpl.Params; a failed logout hands
 * the callback a UserProfileDomainModel, a successful one carries no data, and errors use onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.LogoutInteractorImpl;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;

/**
 * Logs the user out.
 */
public interface LogoutInteractor extends Interactor<LogoutInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onLogoutSuccessful();

        void onLogoutFailed(UserProfileDomainModel userProfile);
    }
}
