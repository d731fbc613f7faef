/*
 * Settings screen presenter. It loads the app settings and then the user profile in sequence, logs
 * the user out, and saves settings. Logout and saving use lazily injected interactors that call
 * back into this presenter. Each load instead gets a fresh interactor with an anonymous callback.
 * The profile request starts only from inside the settings callback, so it runs after the settings
 * have reached the view. Errors reported to either load callback go to the presenter's onError.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.GetAppSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.LogoutInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetAppSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAppSettingsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.LogoutInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetAppSettingsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor;
import com.ixvivik.animaltracker.domain.model.AppSettings;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.SettingsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collections;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class SettingsPresenterImpl extends AbstractPresenter implements SettingsPresenter, LogoutInteractor.Callback, SetAppSettingsInteractor.Callback {
    
    private final View mView;
    /**
     * Both interactors are resolved on first use, with this presenter as their callback parameter.
     */
    private final Lazy<LogoutInteractor> logoutInteractor = KoinJavaComponent.inject(LogoutInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));
    private final Lazy<SetAppSettingsInteractor> setAppSettingsInteractor = KoinJavaComponent.inject(SetAppSettingsInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));
    private final UserProfileViewMapper mUserProfileViewMapper;
    
    public SettingsPresenterImpl(final View view, final UserProfileViewMapper userProfileViewMapper) {
        mView = view;
        mUserProfileViewMapper = userProfileViewMapper;
    }
    
    @Override
    protected BaseView getView() {
        return mView;
    }
    
    @Override
    public void getAppSettings() {
        // The profile callbacks below hide progress, which this method does not show itself.
        KoinJavaComponent.<GetAppSettingsInteractor>get(GetAppSettingsInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(new GetAppSettingsInteractor.Callback() {
            @Override
            public void onError(ErrorBundle bundle) {
                SettingsPresenterImpl.this.onError(bundle);
            }
    
            @Override
            public void onGetSettingsDone(AppSettings settings) {
                mView.onGetAppSettingsDone(settings);
                // The profile is requested only after the settings succeed. If the settings call
                // reports an error, no profile request is made and the view gets only the error.
                KoinJavaComponent.<GetUserProfileInteractor>get(GetUserProfileInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(new GetUserProfileInteractor.Callback() {
                    @Override
                    public void onUserProfileRetrieved(UserProfileDomainModel model) {
                        final UserProfileViewModel dataModel = mUserProfileViewMapper.transform(model);
                        mView.onUserProfileRetrieved(dataModel);
                        mView.hideProgress();
                    }
        
                    @Override
                    public void notLoggedIn() {
                        mView.onNotLoggedIn();
                        mView.hideProgress();
                    }
        
                    @Override
                    public void onError(ErrorBundle bundle) {
                        SettingsPresenterImpl.this.onError(bundle);
                    }
                }))).execute(new GetUserProfileInteractor.Params(true));
            }
        }))).execute(new GetAppSettingsInteractorImpl.Params());
    }

    @Override
    public void doLogout() {
        mView.showProgress();
        logoutInteractor.getValue().execute(new LogoutInteractorImpl.Params());
    }

    @Override
    public void persistAppSettings(final AppSettings data) {
        mView.showProgress();
        setAppSettingsInteractor.getValue().execute(SetAppSettingsInteractorImpl.Params.create(data));
    }

    @Override
    public void onLogoutSuccessful() {
        mView.hideProgress();
        mView.onLogoutSuccessful();
    }

    /**
     * The profile delivered with the failure is mapped to a view model before the view is told
     * about it.
     */
    @Override
    public void onLogoutFailed(final UserProfileDomainModel model) {
        final UserProfileViewModel dataModel = mUserProfileViewMapper.transform(model);
        mView.hideProgress();
        mView.onLogoutFailed(dataModel);
    }

    /**
     * A successful save only ends the progress state. The view receives no other notification.
     */
    @Override
    public void onSetSettingsDone() {
        mView.hideProgress();
    }
}
