/*
 * Hosts the account onboarding view and ends its activity whichever button is chosen. Both buttons
 * go through close, which finishes the host activity. The register button first starts the cloud
 * sign-up screen, so that screen opens as this activity goes away.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvivik.animaltracker.presentation.databinding.FragmentAccountOnboardingBinding;
import com.ixvivik.animaltracker.presentation.databinding.ViewAccountOnboardingBinding;
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity;

/**
 * First-run screen that offers an account. Continuing closes it; registering opens the sign-up
 * screen in its place.
 */
public class AccountOnboardingFragment extends BaseFragment {

    public static Fragment newInstance() {
        Fragment fragment = new AccountOnboardingFragment();
        // An empty bundle is set so that getArguments does not return null, even though no values
        // are passed.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAccountOnboardingBinding binding = FragmentAccountOnboardingBinding.inflate(inflater, container, false);
        // The onboarding content sits in an include without an id, so it is bound from the root.
        ViewAccountOnboardingBinding onboarding = ViewAccountOnboardingBinding.bind(binding.getRoot());

        onboarding.continueBt.setOnClickListener(v -> close());
        onboarding.registerBt.setOnClickListener(v -> {
            // Sign-up is started before close calls finish, while the fragment still has its
            // context.
            FullScreenActivity.startForCloudSignUp(getContext());
            close();
        });
        return binding.getRoot();
    }

    private void close() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and then nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "AccountOnboardingFragment";
    }
}
