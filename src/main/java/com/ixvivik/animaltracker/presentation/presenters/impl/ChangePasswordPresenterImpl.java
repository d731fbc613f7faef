/*
 * Checks a new password locally and, only when it passes, hands the current and new password to
 * the interactor; the interactor reports back through this presenter's Callback methods, which
 * update the View. Progress is shown before the request and hidden in either callback. Both
 * callbacks return early once the screen is no longer attached.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.data.BuildConfig;
import com.ixvivik.animaltracker.domain.interactors.ChangePasswordInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.ChangePasswordInteractorImpl;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.ChangePasswordPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collections;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

/**
 * Change-password presenter: checks the new password as sign-up does, then sends the change.
 */
public class ChangePasswordPresenterImpl extends AbstractPresenter implements ChangePasswordPresenter, ChangePasswordInteractor.Callback {
    private final View mView;
    /**
     * Resolved from Koin on the first valid submission, with this presenter as the injection
     * parameter; the presenter also implements the interactor's Callback.
     */
    private final Lazy<ChangePasswordInteractor> changePasswordInteractor = KoinJavaComponent.inject(ChangePasswordInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));

    public ChangePasswordPresenterImpl(final View view) {
        mView = view;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void changePassword(final String currentPassword, final String password, final String passwordConfirmation) {
        // A mistake in the new password is shown with sign-up's messages and nothing is sent.
        if (!password.equals(passwordConfirmation)) {
            // Matching is checked first, so "abc" against "abd" reports the mismatch even when
            // both are shorter than the minimum.
            mView.onChangePasswordFailed(mView.context().getString(R.string.cloud_sign_up_error_passwords_dont_match));
        } else if (password.length() < BuildConfig.MIN_PASSWORD_LENGTH) {
            mView.onChangePasswordFailed(mView.context().getString(R.string.cloud_sign_up_error_password_too_short, BuildConfig.MIN_PASSWORD_LENGTH));
        } else {
            mView.showProgress();
            // The confirmation is not sent; only the current and new password go into the request.
            changePasswordInteractor.getValue().execute(ChangePasswordInteractorImpl.Params.create(currentPassword, password));
        }
    }

    @Override
    public void onPasswordChanged() {
        // The result can arrive after the fragment has been detached; it is dropped then.
        if (!mView.fragmentAddedOnActivity()) {
            return;
        }
        mView.hideProgress();
        mView.onPasswordChanged();
    }

    @Override
    public void onChangePasswordFailed() {
        if (!mView.fragmentAddedOnActivity()) {
            return;
        }
        mView.hideProgress();
        // The failure callback carries no detail, so the view gets the same message for every
        // failed request.
        mView.onChangePasswordFailed(mView.context().getString(R.string.change_password_failed_error_msg));
    }
}
