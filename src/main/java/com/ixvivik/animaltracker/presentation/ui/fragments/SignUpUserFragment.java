/*
 * Drives a sign-up form in which five text fields and a progress button feed a SignUpPresenter,
 * which reports back through the SignUpPresenter.View methods this fragment implements. Tapping
 * the button, or pressing Enter or D-pad center in the last-name field, runs doSignUp. doSignUp
 * hides the keyboard, locks the fields, shows progress 10 and passes the raw field text to the
 * presenter. Success callbacks raise the button's progress, and login success opens a dialog
 * carrying the return URI. Failure callbacks set progress -1, unlock the fields and show a message
 * in place of the login link. The return URI travels through fragment arguments and saved state
 * and is also handed to the login screen.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.SignUpPresenter;
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity;
import com.ixvivik.animaltracker.presentation.ui.dialogs.LoginSuccessDialog;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;
import java.util.List;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class SignUpUserFragment extends BaseFragment implements SignUpPresenter.View {
    private static final String ONCE_ACCOUNT_BENEFITS = "once_account_benefits";

    @BindView(R.id.credentials_username_text_input)
    TextInputEditText mCredentialsUsername;
    @BindView(R.id.credentials_password_text_input)
    TextInputEditText mCredentialsPassword;
    @BindView(R.id.credentials_password_confirmation_text_input)
    TextInputEditText mCredentialsPasswordConfirmation;
    @BindView(R.id.credentials_first_name_text_input)
    TextInputEditText mCredentialsFirstName;
    @BindView(R.id.credentials_last_name_text_input)
    TextInputEditText mCredentialsLastName;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.sign_up_bt)
    ActionProcessButton mSignUpBt;
    @BindView(R.id.error_msg_tv)
    TextView mErrorMsgTv;
    @BindView(R.id.accept_terms)
    TextView mAcceptsTerms;
    @BindView(R.id.login_tv)
    TextView mLoginTv;
    /**
     * Looked up without a required check by the binder, so it stays null when the inflated layout
     * lacks this marker; onCreateView uses that null to lock portrait orientation.
     */
    @BindView(R.id.w720dp_marker)
    View w720dp;

    /**
     * Resolved through Koin when the fragment object is constructed, with this fragment passed as
     * the parameter so the presenter can call back into the View methods.
     */
    private SignUpPresenter mPresenter = KoinJavaComponent.get(SignUpPresenter.class, null, () -> new ParametersHolder(Collections.singletonList(this)));
    /**
     * Set in onAttach from the host activity; onCreateView calls it without a null check, relying
     * on onAttach having run first.
     */
    private SignUpUserFragmentCallback mActivity;
    private Uri mReturnUri;

    /**
     * Set true by onSignUpSuccessful and false by onSignUpFailed; the login and error callbacks
     * leave it as it is.
     */
    private boolean mSignUpSuccess = false;

    public SignUpUserFragment() {
    }

    /**
     * Stores the return URI under the same key that onCreate and onSaveInstanceState use; a null
     * URI is stored as is.
     */
    public static Fragment newInstance(Uri returnUri) {
        SignUpUserFragment fragment = new SignUpUserFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.ixvivik.animaltracker.RETURN_URI", returnUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so a recreated fragment keeps the URI
        // written by onSaveInstanceState; on first creation getArguments must be non-null, which
        // newInstance ensures.
        if (savedInstanceState != null) {
            mReturnUri = savedInstanceState.getParcelable("com.ixvivik.animaltracker.RETURN_URI");
        } else {
            mReturnUri = getArguments().getParcelable("com.ixvivik.animaltracker.RETURN_URI");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the error text and shows the login link again on every pause, so an error from the
        // last attempt is not shown when the user returns.
        errorMessageState(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_user, container, false);
        // Binding must come before any bound field is used below; it fills the @BindView fields
        // and attaches the three click handlers.
        ButterKnife.bind(this, view);
        mActivity.updateToolbarTitle(getString(R.string.cloud_sign_up_activity_label));

        if (w720dp == null) {
            // prevent screen from orientation change on small devices
            //noinspection ConstantConditions
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // PROGRESS mode lets the later setProgress calls show the stages of the request on the
        // button itself.
        mSignUpBt.setMode(ActionProcessButton.Mode.PROGRESS);

        // Only a key-down of Enter or D-pad center submits, and returning true consumes it; other
        // keys and key-up events return false and reach the field as usual.
        mCredentialsLastName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            doSignUp();
                            return true;
                    }
                }
                return false;
            }
        });
        // Each field gets its own watcher; any edit resets the button progress to 0, clearing the
        // -1 or 100 state left by the last attempt.
        mCredentialsUsername.addTextChangedListener(resetSignUpButtonAfterTextChange());
        mCredentialsPassword.addTextChangedListener(resetSignUpButtonAfterTextChange());
        mCredentialsPasswordConfirmation.addTextChangedListener(resetSignUpButtonAfterTextChange());
        mCredentialsFirstName.addTextChangedListener(resetSignUpButtonAfterTextChange());
        mCredentialsLastName.addTextChangedListener(resetSignUpButtonAfterTextChange());
        errorMessageState(false);

        // Needed so that links inside the terms text respond to taps.
        mAcceptsTerms.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the super call so the URI is in the bundle that onCreate reads after
        // recreation.
        outState.putParcelable("com.ixvivik.animaltracker.RETURN_URI", mReturnUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        // A host activity that does not implement the callback fails here with a message naming
        // the activity, rather than at the first updateToolbarTitle call.
        try {
            mActivity = (SignUpUserFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            //noinspection ConstantConditions
            throw new ClassCastException(getActivity().toString() + " must implement SignUpUserFragmentCallback");
        }
        super.onAttach(context);
    }

    protected TextWatcher resetSignUpButtonAfterTextChange() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mSignUpBt.setProgress(0);
            }
        };
    }

    /**
     * The error text and the login link occupy the same role: exactly one of them is visible at a
     * time.
     */
    private void errorMessageState(boolean isError) {
        if (isError) {
            mErrorMsgTv.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.GONE);
        } else {
            mErrorMsgTv.setVisibility(View.GONE);
            mLoginTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sign_up_bt)
    public void onSignUpClick(View button) {
        doSignUp();
    }

    /**
     * Clears any earlier error and hides the soft keyboard if a view has focus. It then disables
     * every input and the button, so no second request can start while the presenter works. Values
     * are sent as plain strings with no trimming or checks here; validation results come back
     * through onSignUpFailed.
     */
    private void doSignUp() {
        errorMessageState(false);
        View currentFocused = getActivity().getCurrentFocus();
        if (currentFocused != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocused.getWindowToken(), 0);
        }

        disableCredentialFields();
        mSignUpBt.setProgress(10);

        mPresenter.signUp(
                mCredentialsUsername.getText().toString(),
                mCredentialsPassword.getText().toString(),
                mCredentialsPasswordConfirmation.getText().toString(),
                mCredentialsFirstName.getText().toString(),
                mCredentialsLastName.getText().toString());
    }

    protected void disableCredentialFields() {
        mSignUpBt.setEnabled(false);
        mCredentialsUsername.setEnabled(false);
        mCredentialsPassword.setEnabled(false);
        mCredentialsPasswordConfirmation.setEnabled(false);
        mCredentialsFirstName.setEnabled(false);
        mCredentialsLastName.setEnabled(false);
    }

    protected void enableCredentialFields() {
        mSignUpBt.setEnabled(true);
        mCredentialsUsername.setEnabled(true);
        mCredentialsPassword.setEnabled(true);
        mCredentialsPasswordConfirmation.setEnabled(true);
        mCredentialsFirstName.setEnabled(true);
        mCredentialsLastName.setEnabled(true);
    }

    /**
     * Progress 50 marks sign-up as accepted while the fields stay disabled, leaving
     * onLoginSuccessful or onLoginFailed to finish the flow.
     */
    @Override
    public void onSignUpSuccessful() {
        mSignUpBt.setProgress(50);
        mSignUpSuccess = true;
    }

    @Override
    public void onSignUpFailed(List<SpannableString> fieldErrors) {
        mSignUpBt.setProgress(-1);
        mSignUpSuccess = false;

        enableCredentialFields();

        errorMessageState(true);

        CharSequence errorMsg;
        errorMsg = TextUtils.concat(fieldErrors.toArray(new SpannableString[0]));

        mErrorMsgTv.setText(errorMsg);
    }

    @Override
    public void onLoginSuccessful() {
        mSignUpBt.setProgress(100);
        enableCredentialFields();
        successDialog().show();
    }

    private Dialog successDialog() {
        return new LoginSuccessDialog(getContext()).successDialog(mReturnUri);
    }

    @Override
    public void onLoginFailed() {
        mSignUpBt.setProgress(-1);

        enableCredentialFields();

        errorMessageState(true);

        mErrorMsgTv.setText(R.string.login_failed_error_msg);
    }

    @OnClick(R.id.login_tv)
    public void onClickLoginMessage() {
        showLogin();
    }

    @OnClick(R.id.login_bt)
    public void onClickButton() {
        showLogin();
    }

    /**
     * Both the login link and the login button lead here; each passes the same return URI to the
     * cloud login screen.
     */
    private void showLogin() {
        FullScreenActivity.startForCloudLogin(getContext(), mReturnUri);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        mSignUpBt.setProgress(-1);

        enableCredentialFields();

        errorMessageState(true);

        mErrorMsgTv.setText(error);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public String getScreenName() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces; the fragment uses it to set
     * the toolbar title when its view is created.
     */
    public interface SignUpUserFragmentCallback {
        void updateToolbarTitle(String toolbarTitle);
    }
}
