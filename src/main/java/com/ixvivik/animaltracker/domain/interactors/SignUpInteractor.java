/*
 * Declares the sign-up use case, executed with SignUpInteractorImpl.Params; success carries no
 * data, while a failed sign-up passes a SignUpResultDomainModel to the callback, separate from the
 * inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.SignUpInteractorImpl;
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel;

/**
 * Creates an account and logs the new user in.
 */
public interface SignUpInteractor extends Interactor<SignUpInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSignUpSuccessful();

        void onSignUpFailed(SignUpResultDomainModel result);
    }
}
