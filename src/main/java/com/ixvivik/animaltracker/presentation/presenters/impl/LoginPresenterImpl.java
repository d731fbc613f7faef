/*
 * Runs login through a lazily injected interactor and relays its four outcomes to the view, hiding
 * progress before each one. Both doLogin variants end in the three-argument one, which shows
 * progress first.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.interactors.LoginInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.LoginInteractorImpl;
import com.ixvivik.animaltracker.presentation.presenters.LoginPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collections;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class LoginPresenterImpl extends AbstractPresenter implements LoginPresenter, LoginInteractor.Callback {

    private final View mView;
    /**
     * Resolved via Koin on first use, with this presenter as its only parameter.
     */
    private final Lazy<LoginInteractor> loginInteractor =
            KoinJavaComponent.inject(LoginInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(LoginPresenterImpl.this)));

    public LoginPresenterImpl(final View view) {
        this.mView = view;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }


    @Override
    public void doLogin(final String username, final String password) {
        doLogin(username, password, null);
    }

    @Override
    public void doLogin(final String username, final String password, final String twoFactorCode) {
        mView.showProgress();
        loginInteractor.getValue().execute(LoginInteractorImpl.Params.create(username, password, twoFactorCode, true));
    }

    @Override
    public void onLoginSuccessful() {
        mView.hideProgress();
        mView.onLoginSuccessful();
    }

    @Override
    public void onLoginFailed() {
        mView.hideProgress();
        mView.onLoginFailed();
    }

    @Override
    public void onTwoFactorAuthRequired() {
        mView.hideProgress();
        mView.onTwoFactorAuthRequired();
    }

    @Override
    public void onTwoFactorCodeInvalid() {
        mView.hideProgress();
        mView.onTwoFactorCodeInvalid();
    }
}
