/*
 * Contract for registration: the presenter signs up with e-mail, password, its confirmation and
 * first and last names. The View hears success, failure with styled field errors, and login
 * success or failure.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import android.text.SpannableString;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface SignUpPresenter extends BasePresenter {
    void signUp(String eMail, String password, String passwordConfirmation, String firstName, String lastName);

    interface View extends BaseView {
        void onSignUpSuccessful();

        void onSignUpFailed(List<SpannableString> fieldErrors);

        void onLoginSuccessful();

        void onLoginFailed();
    }
}
