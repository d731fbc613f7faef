package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.LoginInteractorImpl;

/**
 * Logs the user in, with a two-factor code where the account needs one.
 */
public interface LoginInteractor extends Interactor<LoginInteractorImpl.Params> {

    /**
     * A required or rejected two-factor code has its own method, apart from a plain login failure.
     */
    interface Callback extends BaseCallback {
        void onLoginSuccessful();

        void onLoginFailed();

        void onTwoFactorAuthRequired();

        void onTwoFactorCodeInvalid();
    }
}
