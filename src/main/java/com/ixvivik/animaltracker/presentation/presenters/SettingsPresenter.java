/*
 * Contract for the settings screen: the presenter logs out and reads and saves AppSettings. The
 * View hears of logout success, logout failure with a user profile model, the loaded settings, a
 * not-logged-in state and the retrieved user profile.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.domain.model.AppSettings;
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface SettingsPresenter extends BasePresenter {
    void doLogout();

    void getAppSettings();

    void persistAppSettings(AppSettings appSettings);

    interface View extends BaseView {
        void onLogoutSuccessful();

        void onLogoutFailed(UserProfileViewModel viewModel);

        void onGetAppSettingsDone(AppSettings appSettings);

        void onNotLoggedIn();

        void onUserProfileRetrieved(UserProfileViewModel userProfileViewModel);
    }
}
