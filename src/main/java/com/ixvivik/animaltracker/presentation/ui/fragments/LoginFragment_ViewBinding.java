/*
 * Binds LoginFragment's view fields and click handlers from an inflated layout and later releases
 * them. The constructor fetches each required view, failing when it is absent or of the wrong
 * type, stores it in the fragment, and wires four controls to the fragment's handlers through
 * debouncing click listeners. Only the wide-layout marker is looked up without the required check,
 * so it may stay null. unbind clears the fragment's fields and every listener, and may run only
 * once.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call can detect that the bindings are already gone.
   */
  private LoginFragment target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View loginBtView;
  private View resetPasswordBtnView;
  private View signupTvView;
  private View signupBtView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.mCredentialsUsername = Utils.findRequiredViewAsType(source, R.id.credentials_username_text_input, "field 'mCredentialsUsername'", TextInputEditText.class);
    target.mCredentialsPassword = Utils.findRequiredViewAsType(source, R.id.credentials_password_text_input, "field 'mCredentialsPassword'", TextInputEditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // One lookup supplies both the mLoginBt field and the view that receives the onLoginClick
    // listener.
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onLoginClick'");
    target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", ActionProcessButton.class);
    loginBtView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onLoginClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    target.mErrorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'mErrorMsgTv'", TextView.class);
    // Plain findViewById, with no required check, matches the field's @Nullable and leaves null
    // when the layout lacks the marker.
    target.w720dp = source.findViewById(R.id.w720dp_marker);
    view = Utils.findRequiredView(source, R.id.reset_password_btn, "method 'onForgotPasswordLabel'");
    resetPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_tv, "method 'onClickSignUpLabel'");
    signupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignUpLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_bt, "method 'onClickSignUpBtn'");
    signupBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignUpBtn();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCredentialsUsername = null;
    target.mCredentialsPassword = null;
    target.mProgressBar = null;
    target.mLoginBt = null;
    target.mErrorMsgTv = null;
    target.w720dp = null;

    // Removing each listener stops these views from keeping the fragment reachable after
    // unbinding.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    resetPasswordBtnView.setOnClickListener(null);
    resetPasswordBtnView = null;
    signupTvView.setOnClickListener(null);
    signupTvView = null;
    signupBtView.setOnClickListener(null);
    signupBtView = null;
  }
}
