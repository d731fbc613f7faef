/*
 * Declares the change-password contract: the screen passes the current password and the new one
 * twice, and its View receives either success or a displayable error message.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

/**
 * Contract for changing the logged-in user's password.
 */
public interface ChangePasswordPresenter extends BasePresenter {
    void changePassword(String currentPassword, String password, String passwordConfirmation);

    interface View extends BaseView {
        void onPasswordChanged();

        void onChangePasswordFailed(String errorMessage);
    }
}
