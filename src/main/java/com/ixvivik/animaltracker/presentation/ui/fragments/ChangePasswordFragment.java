/*
 * Lets a user change the account password by typing the current password and the new one twice, or
 * open a web page to reset a forgotten password. The Koin-provided ChangePasswordPresenter
 * receives the three strings and answers through onPasswordChanged or onChangePasswordFailed. The
 * form binding in mForm is set in onCreateView and read by every later handler. The host activity
 * must implement ChangePasswordFragmentCallback, and onAttach stores it before onCreateView uses
 * it to set the toolbar title.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dd.processbutton.iml.ActionProcessButton;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.databinding.FragmentChangePasswordBinding;
import com.ixvivik.animaltracker.presentation.databinding.ViewChangePasswordBinding;
import com.ixvivik.animaltracker.presentation.presenters.ChangePasswordPresenter;

import java.util.Collections;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

/**
 * Password screen of the account: changes the password with the current one, or leads to the web
 * page that resets a forgotten password.
 */
public class ChangePasswordFragment extends BaseFragment implements ChangePasswordPresenter.View {

    /**
     * Resolved when the fragment is constructed, with the fragment as the only parameter, so the
     * presenter can call back the View methods below.
     */
    private final ChangePasswordPresenter mPresenter = KoinJavaComponent.get(ChangePasswordPresenter.class, null, () -> new ParametersHolder(Collections.singletonList(this)));
    /**
     * Stays null until onAttach runs; onCreateView calls it without a check.
     */
    private ChangePasswordFragmentCallback mActivity;
    /**
     * Holds the form views after onCreateView; the click handlers, the presenter callbacks and
     * provideProgressView all dereference it.
     */
    private ViewChangePasswordBinding mForm;

    /**
     * Arguments are an empty bundle, because the screen needs no input.
     */
    public static Fragment newInstance() {
        Fragment fragment = new ChangePasswordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChangePasswordBinding binding = FragmentChangePasswordBinding.inflate(inflater, container, false);
        // The form sits in an include without an id, so it is bound from the root.
        ViewChangePasswordBinding form = ViewChangePasswordBinding.bind(binding.getRoot());
        mForm = form;

        mActivity.updateToolbarTitle(getString(R.string.change_password_title));

        // The marker view only exists in the wide layout; narrow screens stay in portrait.
        if (binding.w720dpMarker == null && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Progress mode lets the same button show the pending, success and failure states that
        // later setProgress calls select.
        form.changePasswordBt.setMode(ActionProcessButton.Mode.PROGRESS);
        form.changePasswordBt.setOnClickListener(v -> doChangePassword());
        // Hidden at start; the base class reaches this bar through provideProgressView.
        form.progressBar.setVisibility(View.GONE);
        form.errorMsgTv.setVisibility(View.GONE);
        // The button and the text link both open the same reset page.
        form.resetPasswordBt.setOnClickListener(v -> openForgotPassword());
        form.resetPasswordTv.setOnClickListener(v -> openForgotPassword());
        return binding.getRoot();
    }

    /**
     * Locks the form while the presenter works; a failure unlocks it, a success leaves the screen.
     */
    private void doChangePassword() {
        mForm.errorMsgTv.setVisibility(View.GONE);
        setFieldsEnabled(false);
        mForm.changePasswordBt.setProgress(10);
        // The fields stay disabled until one of the two presenter callbacks runs.
        mPresenter.changePassword(
                mForm.credentialsOldPasswordTextInput.getText().toString(),
                mForm.credentialsNewPasswordATextInput.getText().toString(),
                mForm.credentialsNewPasswordBTextInput.getText().toString());
    }

    private void setFieldsEnabled(boolean enabled) {
        mForm.changePasswordBt.setEnabled(enabled);
        mForm.credentialsOldPasswordTextInput.setEnabled(enabled);
        mForm.credentialsNewPasswordATextInput.setEnabled(enabled);
        mForm.credentialsNewPasswordBTextInput.setEnabled(enabled);
    }

    @Override
    public void onPasswordChanged() {
        mForm.changePasswordBt.setProgress(100);
        // The dialog cannot be cancelled, so its OK button, which finishes the host activity, is
        // the only way to close it.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.change_password_success_dialog_title)
                .setMessage(R.string.change_password_success_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.__ok, (dialog, which) -> requireActivity().finish())
                .show();
    }

    @Override
    public void onChangePasswordFailed(String errorMessage) {
        // -1 puts the button into its error state, and re-enabling the fields lets the user
        // correct the input and try again.
        mForm.changePasswordBt.setProgress(-1);
        setFieldsEnabled(true);
        mForm.errorMsgTv.setText(errorMessage);
        mForm.errorMsgTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected View provideProgressView() {
        return mForm.progressBar;
    }

    private void openForgotPassword() {
        Intent openForgotPasswordIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wildlife-app.example/passwords/new"));
        // The browser is started in a task of its own.
        openForgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        requireContext().startActivity(openForgotPasswordIntent);
    }

    @Override
    public void onAttach(@NonNull Context host) {
        // A host that does not implement the callback fails here with a message naming the host,
        // before super.onAttach runs.
        try {
            mActivity = (ChangePasswordFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity() + " must implement ChangePasswordFragmentCallback");
        }
        super.onAttach(host);
    }

    @NonNull
    @Override
    public String getScreenName() {
        // A fixed literal, so the reported name does not follow renames of the class.
        return "ChangePasswordFragment";
    }

    /**
     * Implemented by the host activity, which owns the toolbar.
     */
    public interface ChangePasswordFragmentCallback {
        void updateToolbarTitle(String title);
    }
}
