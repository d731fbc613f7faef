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
import androidx.fragment.app.Fragment;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.databinding.FragmentChangePasswordBinding;
import com.ixvivik.animaltracker.presentation.databinding.ViewChangePasswordBinding;

/**
 * Password screen of the account. The backend offers no call to change a password, so the change
 * button stays disabled and the screen leads to the web page that resets the password.
 */
public class ChangePasswordFragment extends BaseFragment {

    private ChangePasswordFragmentCallback mActivity;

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

        mActivity.updateToolbarTitle(getString(R.string.change_password_title));

        // The marker view only exists in the wide layout; narrow screens stay in portrait.
        if (binding.w720dpMarker == null && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        form.changePasswordBt.setEnabled(false);
        form.progressBar.setVisibility(View.GONE);
        form.errorMsgTv.setVisibility(View.GONE);
        form.resetPasswordBt.setOnClickListener(v -> openForgotPassword());
        form.resetPasswordTv.setOnClickListener(v -> openForgotPassword());
        return binding.getRoot();
    }

    private void openForgotPassword() {
        Intent openForgotPasswordIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wildlife-app.example/passwords/new"));
        openForgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        requireContext().startActivity(openForgotPasswordIntent);
    }

    @Override
    public void onAttach(@NonNull Context host) {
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
        return "ChangePasswordFragment";
    }

    public interface ChangePasswordFragmentCallback {
        void updateToolbarTitle(String title);
    }
}
