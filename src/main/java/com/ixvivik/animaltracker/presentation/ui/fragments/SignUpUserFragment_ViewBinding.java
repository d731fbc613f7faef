/*
 * Connects SignUpUserFragment's view fields and click handlers to an inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id and fails with a message
 * naming the field if the view is missing or of the wrong type. It also attaches debouncing click
 * listeners to the sign-up button, the login text and the login button. The marker view skips that
 * check and may be null. unbind clears the target's fields and listeners and may run only once.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;

public class SignUpUserFragment_ViewBinding implements Unbinder {
    private SignUpUserFragment target;

    /**
     * Kept only so that unbind can remove the click listeners attached here.
     */
    private View view7f0a02f2;
    private View view7f0a01f6;
    private View view7f0a01f3;

    public SignUpUserFragment_ViewBinding(final SignUpUserFragment target, View source) {
        this.target = target;

        View view;
        target.mCredentialsUsername = Utils.findRequiredViewAsType(source, R.id.credentials_username_text_input, "field 'mCredentialsUsername'", TextInputEditText.class);
        target.mCredentialsPassword = Utils.findRequiredViewAsType(source, R.id.credentials_password_text_input, "field 'mCredentialsPassword'", TextInputEditText.class);
        target.mCredentialsPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.credentials_password_confirmation_text_input, "field 'mCredentialsPasswordConfirmation'", TextInputEditText.class);
        target.mCredentialsFirstName = Utils.findRequiredViewAsType(source, R.id.credentials_first_name_text_input, "field 'mCredentialsFirstName'", TextInputEditText.class);
        target.mCredentialsLastName = Utils.findRequiredViewAsType(source, R.id.credentials_last_name_text_input, "field 'mCredentialsLastName'", TextInputEditText.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // One lookup serves both the field and the click handler, so the description names both in
        // case the view is missing.
        view = Utils.findRequiredView(source, R.id.sign_up_bt, "field 'mSignUpBt' and method 'onSignUpClick'");
        target.mSignUpBt = Utils.castView(view, R.id.sign_up_bt, "field 'mSignUpBt'", ActionProcessButton.class);
        view7f0a02f2 = view;
        // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap
        // does not start two sign-ups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSignUpClick(clickedView);
            }
        });
        target.mErrorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'mErrorMsgTv'", TextView.class);
        target.mAcceptsTerms = Utils.findRequiredViewAsType(source, R.id.accept_terms, "field 'mAcceptsTerms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onClickLoginMessage'");
        target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", TextView.class);
        view7f0a01f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLoginMessage();
            }
        });
        // Plain findViewById with no required check, so a layout without the marker leaves w720dp
        // null, which the fragment reads as the cue to lock portrait orientation.
        target.w720dp = source.findViewById(R.id.w720dp_marker);
        // login_bt is bound only for its click handler; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.login_bt, "method 'onClickButton'");
        view7f0a01f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickButton();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpUserFragment target = this.target;
        // A second call throws; target is nulled before the fields are cleared, so any later call
        // is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCredentialsUsername = null;
        target.mCredentialsPassword = null;
        target.mCredentialsPasswordConfirmation = null;
        target.mCredentialsFirstName = null;
        target.mCredentialsLastName = null;
        target.mProgressBar = null;
        target.mSignUpBt = null;
        target.mErrorMsgTv = null;
        target.mAcceptsTerms = null;
        target.mLoginTv = null;
        target.w720dp = null;

        // Removing the listeners stops the views from referencing the fragment through them after
        // unbinding.
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a01f6.setOnClickListener(null);
        view7f0a01f6 = null;
        view7f0a01f3.setOnClickListener(null);
        view7f0a01f3 = null;
    }
}
