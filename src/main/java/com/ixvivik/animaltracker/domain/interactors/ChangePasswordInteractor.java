/*
 * Declares the password change use case, executed with ChangePasswordInteractorImpl.Params; its
 * callback reports success and a failed change separately from the onError path it inherits.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.ChangePasswordInteractorImpl;

/**
 * Changes the logged-in user's password.
 */
public interface ChangePasswordInteractor extends Interactor<ChangePasswordInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onPasswordChanged();

        void onChangePasswordFailed();
    }
}
