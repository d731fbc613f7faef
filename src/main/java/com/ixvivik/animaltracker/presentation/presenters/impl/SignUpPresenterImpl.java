/*
 * Sign-up presenter that passes the form fields to a lazily injected sign-up interactor and turns
 * the outcome into view calls. On failure it builds a list of styled messages: one general failure
 * line, then one bulleted line for each validation problem the result flags. Both callbacks do
 * nothing while the view's fragment is not attached to its activity, because they rely on the view
 * and its context.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import android.text.SpannableString;
import android.text.style.BulletSpan;

import androidx.annotation.StringRes;

import com.ixvivik.animaltracker.data.BuildConfig;
import com.ixvivik.animaltracker.domain.interactors.SignUpInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.SignUpInteractorImpl;
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.SignUpPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class SignUpPresenterImpl extends AbstractPresenter implements SignUpPresenter, SignUpInteractor.Callback {
    private final View mView;
    /**
     * Resolved on the first signUp call, with this presenter as the callback parameter.
     */
    private final Lazy<SignUpInteractor> signUpInteractor = KoinJavaComponent.inject(SignUpInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));
    
    public SignUpPresenterImpl(final View view) {
        mView = view;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void signUp(final String firstName, final String lastName, final String email, final String password, final String passwordConfirmation) {
        mView.showProgress();
        signUpInteractor.getValue().execute(SignUpInteractorImpl.Params.create(firstName, lastName, email, password, passwordConfirmation));
    }

    @Override
    public void onSignUpSuccessful() {
        // Returning early leaves the view untouched, including its progress state, when the
        // fragment is not attached.
        if (!mView.fragmentAddedOnActivity()) {
            return;
        }
        mView.hideProgress();
        mView.onLoginSuccessful();
    }

    @Override
    public void onSignUpFailed(final SignUpResultDomainModel resultDomainModel) {
        if (!mView.fragmentAddedOnActivity()) {
            return;
        }
        mView.hideProgress();

        final List<SpannableString> errorMsgList = Lists.newArrayList();

        // The general failure line is added first and without a bullet, so it reads as a heading
        // above the bulleted problems.
        final SpannableString failedErrorMsg = new SpannableString(mView.context().getText(R.string.sign_up_failed_error_msg));
        errorMsgList.add(failedErrorMsg);

        // The checks are independent, so several bullets can appear, and their order here sets the
        // display order. For example, a blank email plus a too-short password gives the heading,
        // then the email-blank bullet, then the password-too-short bullet.
        if (resultDomainModel.isPasswordConfirmationIncorrect()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_passwords_dont_match));
        }
        if (resultDomainModel.isEmailBlank()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_email_blank));
        }
        if (resultDomainModel.isEmailTaken()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_email_taken));
        }
        if (resultDomainModel.isEmailInvalid()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_email_invalid));
        }
        if (resultDomainModel.isPasswordBlank()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_password_blank));
        }
        if (resultDomainModel.isPasswordTooShort()) {
            // The configured minimum password length is passed as a format argument to the
            // too-short message.
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_password_too_short, BuildConfig.MIN_PASSWORD_LENGTH));
        }
        if (resultDomainModel.isFirstNameBlank()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_first_name_blank));
        }
        if (resultDomainModel.isLastNameBlank()) {
            errorMsgList.add(convertErrorMsgToBulletPointItem(R.string.cloud_sign_up_error_last_name_blank));
        }

        mView.onSignUpFailed(errorMsgList);
    }

    /**
     * Formats the string resource with the given arguments through the view's context. It then
     * spans the whole text with a BulletSpan whose gap between bullet and text is 25 pixels. The
     * method is protected, so subclasses can change the styling.
     */
    protected SpannableString convertErrorMsgToBulletPointItem(@StringRes final int resourceId, final Object... formatArgs) {
        final String errorMsgPlain = mView.context().getString(resourceId, formatArgs);
        final SpannableString errorMsgWithBullet = new SpannableString(errorMsgPlain);
        errorMsgWithBullet.setSpan(new BulletSpan(25), 0, errorMsgPlain.length(), 0);
        return errorMsgWithBullet;
    }
}
