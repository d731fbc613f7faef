/*
 * Contract for signing in: the presenter logs in with user name and password, or with a two-factor
 * code as well. The View hears of success, failure, a required code or an invalid code.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface LoginPresenter extends BasePresenter {

    void doLogin(String userName, String password);
    void doLogin(String userName, String password, String twoFactorCode);

    interface View extends BaseView {
        void onLoginSuccessful();

        void onLoginFailed();

        void onTwoFactorAuthRequired();

        void onTwoFactorCodeInvalid();
    }
}
