/*
 * Shows a username and password login form and hands its actions to a LoginPresenter, which
 * answers through the View callbacks implemented here. A login press clears the old error, hides
 * the keyboard, disables the inputs, sets the button to its running state and sends the
 * credentials to the presenter. The success, failure, error and invalid-code callbacks each
 * re-enable the inputs and set the button state and error text. A two-factor request opens a
 * dialog fragment whose result either resends the login with the code or resets the form. The
 * return URI moves from the arguments through saved state to the success dialog and the sign-up
 * screen, and the host activity must implement CloudLoginFragmentCallback.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.LoginPresenter;
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity;
import com.ixvivik.animaltracker.presentation.ui.dialogs.LoginSuccessDialog;
import com.ixvivik.animaltracker.presentation.ui.dialogs.TwoFactorAuthenticationDialogFragment;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class LoginFragment extends BaseFragment implements LoginPresenter.View, TwoFactorAuthenticationDialogFragment.Callback {

    @BindView(R.id.credentials_username_text_input)
    TextInputEditText mCredentialsUsername;

    @BindView(R.id.credentials_password_text_input)
    TextInputEditText mCredentialsPassword;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.login_bt)
    ActionProcessButton mLoginBt;

    @BindView(R.id.error_msg_tv)
    TextView mErrorMsgTv;

    /**
     * Optional marker view, and the binding may leave it null; when the inflated layout has no
     * such view, onCreateView locks the activity to portrait.
     */
    @Nullable
    @BindView(R.id.w720dp_marker)
    View w720dp;

    /**
     * One key serves both the creation arguments and the saved instance state, so either bundle
     * can restore the URI.
     */
    private static final String RETURN_URI = "com.ixvivik.animaltracker.RETURN_URI";

    /**
     * Read in onCreate and used by the success dialog and the sign-up screen; it is null if the
     * caller passed null.
     */
    private Uri mReturnUri;
    /**
     * Assigned in onAttach, which runs before onCreateView, where it is first used.
     */
    private CloudLoginFragmentCallback mActivity;
    private LoginPresenter mPresenter;

    public LoginFragment() {
        super();

        // The presenter comes from Koin in the constructor, with this fragment as its only
        // parameter, so it exists before any lifecycle callback.
        mPresenter = KoinJavaComponent.get(LoginPresenter.class, null, () -> new ParametersHolder(Collections.singletonList(this)));
    }


    /**
     * Creates the LoginFragment and passes in the return URI
     *
     * @param returnUri URI handed to the success dialog after login
     *
     * @return the LoginFragment
     */
    public static Fragment newInstance(Uri returnUri) {
        Fragment loginFragment = new LoginFragment();

        Bundle args = new Bundle();
        // When there is no saved state, onCreate reads the URI from these arguments, so the
        // fragment must be built through this method; the bare constructor leaves getArguments()
        // null.
        args.putParcelable(RETURN_URI, returnUri);
        loginFragment.setArguments(args);

        return loginFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments after re-creation, and both are stored
        // under the same key.
        if (savedInstanceState != null) {
            mReturnUri = savedInstanceState.getParcelable(RETURN_URI);
        } else {
            mReturnUri = getArguments().getParcelable(RETURN_URI);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        mActivity.updateToolbarTitle(getString(R.string.cloud_login_activity_label));

        if (w720dp == null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Across this class, the button's progress value marks its state: 50 while a request runs,
        // 100 after success, -1 after a failure or error, and 0 when reset.
        mLoginBt.setMode(ActionProcessButton.Mode.ENDLESS);

        // Only the key-down of Enter or D-pad center starts a login, so one press sends one
        // request; every other event returns false and reaches the field as usual.
        mCredentialsPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                doLogin();
                return true;
            } else {
                return false;
            }
        });

        // An edit to either field sets the button progress back to 0, which clears the success or
        // error look left by the last attempt.
        mCredentialsUsername.addTextChangedListener(resetLoginButtonAfterTextChange());
        mCredentialsPassword.addTextChangedListener(resetLoginButtonAfterTextChange());

        // The error label starts hidden and is shown only by the failure, error and invalid-code
        // callbacks.
        errorMessageState(false);
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(RETURN_URI, mReturnUri);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Context host) {
        // Casts the activity and rethrows a cast failure with a message naming the interface the
        // host must implement.
        try {
            mActivity = (CloudLoginFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement CloudLoginFragmentCallback");
        }
        super.onAttach(host);
    }

    protected TextWatcher resetLoginButtonAfterTextChange() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoginBt.setProgress(0);
            }
        };
    }

    private void errorMessageState(boolean visible) {
        if (visible) {
            mErrorMsgTv.setVisibility(View.VISIBLE);
        } else {
            mErrorMsgTv.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.login_bt)
    public void onLoginClick(View view) {
        doLogin();
    }

    /**
     * Starts a login with the current field text; the fields stay disabled until a presenter
     * callback or a cancelled two-factor prompt enables them again.
     */
    private void doLogin() {
        errorMessageState(false);
        //hide the keyboard if it's displayed (doesn't hurt to call this if it's not visible)
        View focusedView = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide a keyboard from, so this step is
        // skipped.
        if (focusedView != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        disableCredentialFields();

        mLoginBt.setProgress(50);

        // The two-argument form sends only the credentials; the three-argument form, which adds
        // the code, is used after the two-factor prompt.
        mPresenter.doLogin(
                mCredentialsUsername.getText().toString(),
                mCredentialsPassword.getText().toString()
        );

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.reset_password_btn)
    public void onForgotPasswordLabel() {
        // Opens the password-reset web page in an external activity; the new-task flag lets it
        // start from this context.
        Intent openForgotPasswordIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://wildlife-app.example/passwords/new"));
        openForgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(openForgotPasswordIntent);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.signup_tv)
    public void onClickSignUpLabel() {
        openRegistration();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.signup_bt)
    public void onClickSignUpBtn() {
        openRegistration();
    }

    /**
     * Both sign-up controls open registration here and pass along the same return URI, so the flow
     * can end at the same place as a login.
     */
    private void openRegistration() {
        FullScreenActivity.startForCloudSignUp(getContext(), mReturnUri);
    }

    /**
     * Call when a user logs in to disable the login fields until either the login is complete or an
     * error has occurred.
     */
    protected void disableCredentialFields() {
        mLoginBt.setEnabled(false);
        mCredentialsUsername.setEnabled(false);
        mCredentialsPassword.setEnabled(false);
    }

    /**
     * Enables the login control fields
     */
    protected void enableCredentialFields() {
        mLoginBt.setEnabled(true);
        mCredentialsUsername.setEnabled(true);
        mCredentialsPassword.setEnabled(true);
    }

    /**
     * Marks the button complete, re-enables the form and shows a success dialog built around the
     * return URI.
     */
    @Override
    public void onLoginSuccessful() {
        mLoginBt.setProgress(100);
        enableCredentialFields();
        successDialog()
                .show();
    }

    private Dialog successDialog() {
        return new LoginSuccessDialog(getContext())
                .successDialog(mReturnUri);
    }

    /**
     * Marks the button as failed and shows the fixed login-failed message from resources.
     */
    @Override
    public void onLoginFailed() {
        mLoginBt.setProgress(-1);
        enableCredentialFields();
        errorMessageState(true);
        mErrorMsgTv.setText(R.string.login_failed_error_msg);
    }

    @Override
    public void onTwoFactorAuthRequired() {
        // This fragment is the dialog's target and implements its Callback; the inputs stay
        // disabled while it is open.
        TwoFactorAuthenticationDialogFragment dialog = new TwoFactorAuthenticationDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void onTwoFactorAuthenticationCodeResult(String twoFactorAuthenticationCode) {
        // A null code resets the button to 0 and re-enables the fields; any other code resends the
        // current field text with it, and the fields stay disabled.
        if (twoFactorAuthenticationCode == null) {
            mLoginBt.setProgress(0);
            enableCredentialFields();
        } else {
            mPresenter.doLogin(
                    mCredentialsUsername.getText().toString(),
                    mCredentialsPassword.getText().toString(),
                    twoFactorAuthenticationCode);
        }
    }

    /**
     * Resets the button to 0 rather than -1 and shows the invalid-code message.
     */
    @Override
    public void onTwoFactorCodeInvalid() {
        mLoginBt.setProgress(0);
        enableCredentialFields();
        errorMessageState(true);
        mErrorMsgTv.setText(R.string.invalid_two_factor_code);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Does the same as onLoginFailed, but shows the text supplied by the presenter.
     */
    @Override
    public void showError(String message) {
        mLoginBt.setProgress(-1);
        enableCredentialFields();
        errorMessageState(true);
        mErrorMsgTv.setText(message);
    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * Implemented by the host activity to update the toolbar title
     */
    public interface CloudLoginFragmentCallback {
        void updateToolbarTitle(String title);
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * BaseFragment gets the same progress bar that showProgress and hideProgress toggle.
     */
    @Override
    protected View provideProgressView() {
        return mProgressBar;
    }
}
