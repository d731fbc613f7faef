/*
 * Hosts one account-related fragment (login, sign-up, password change or account onboarding) full
 * screen under a toolbar with an up arrow. The static start methods put the fragment kind into the
 * Intent as a ContentFragmentType name. For login and sign-up they also add an optional return
 * URI. onCreate reads both back and places the matching fragment under the TAG_CONTENT tag.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.fragments.AccountOnboardingFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.ChangePasswordFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.LoginFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.SignUpUserFragment;

/**
 * Activity that sets a fragment to fullscreen.
 */

public class FullScreenActivity extends AppCompatActivity
        implements LoginFragment.CloudLoginFragmentCallback, SignUpUserFragment.SignUpUserFragmentCallback, ChangePasswordFragment.ChangePasswordFragmentCallback {

    /**
     * Extra key for the optional Uri handed on to the login and sign-up fragments.
     */
    public static final String TAG_RETURN_URI = "com.ixvivik.animaltracker.RETURN_URI";
    /**
     * Serves both as the Intent extra key for the fragment kind and as the fragment tag in the
     * manager.
     */
    private static final String TAG_CONTENT = "com.ixvivik.animaltracker.FRAG_CONTENT";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static void startForCloudLogin(final Context context) {
        startForCloudLogin(context, null);
    }

    public static void startForCloudLogin(final Context context, final Uri returnUri) {
        final Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(TAG_CONTENT, ContentFragmentType.LOGIN.name());
        // A null returnUri is stored as a null extra and read back as null in onCreate.
        intent.putExtra(TAG_RETURN_URI, returnUri);
        context.startActivity(intent);
    }

    public static void startForCloudSignUp(final Context context) {
        startForCloudSignUp(context, null);
    }

    public static void startForCloudSignUp(final Context context, final Uri returnUri) {
        final Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(TAG_CONTENT, ContentFragmentType.SIGN_UP.name());
        intent.putExtra(TAG_RETURN_URI, returnUri);
        context.startActivity(intent);
    }

    public static void startForChangePassword(final Context context) {
        final Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(TAG_CONTENT, ContentFragmentType.CHANGE_PASSWORD.name());
        context.startActivity(intent);
    }

    public static void startForAccountOnboarding(final Context context) {
        final Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(TAG_CONTENT, ContentFragmentType.ACCOUNT_ONBOARDING.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_toolbar);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Read before the restore check because both branches may create a fragment that needs it.
        final Uri returnUri = getIntent().getParcelableExtra(TAG_RETURN_URI);

        if (savedInstanceState == null) {
            // Enum.valueOf throws if the extra is missing or is not a constant name, so this
            // activity must be started through the start methods.
            final ContentFragmentType contentFragmentType = ContentFragmentType.valueOf(getIntent().getStringExtra(TAG_CONTENT));
            switch (contentFragmentType) {
                case LOGIN:
                    setContentFragment(LoginFragment.newInstance(returnUri));
                    break;
                case SIGN_UP:
                    setContentFragment(SignUpUserFragment.newInstance(returnUri));
                    break;
                case ACCOUNT_ONBOARDING:
                    setContentFragment(AccountOnboardingFragment.newInstance());
                    break;
                case CHANGE_PASSWORD:
                    setContentFragment(ChangePasswordFragment.newInstance());
                    break;
                default:
                    break;
            }
        } else if (getSupportFragmentManager().findFragmentByTag(TAG_CONTENT) == null) {
            // After recreation the restored fragment is kept; a LoginFragment is requested only when
            // none was restored.
            setContentFragment(LoginFragment.newInstance(returnUri));
        }
    }

    /**
     * If the tagged fragment already has newFragment's class, the existing instance is put back
     * and newFragment is dropped, along with its arguments such as a new return URI. Example:
     * LOGIN requested while a LoginFragment is shown keeps the old one.
     */
    private void setContentFragment(final Fragment newFragment) {
        final Fragment contentFragment = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
        final boolean sameFragmentsClasses = contentFragment != null && contentFragment.getClass() == newFragment.getClass();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, sameFragmentsClasses ? contentFragment : newFragment, TAG_CONTENT)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so no fragment back stack entry is popped; the activity always
        // navigates up to its declared parent.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public void updateToolbarTitle(final String title) {

    }

    /**
     * Kinds of hosted content. Their names travel as strings in the Intent, so renaming a constant
     * breaks Intents built with the old name.
     */
    public enum ContentFragmentType {
        LOGIN,
        SIGN_UP,
        CHANGE_PASSWORD,
        ACCOUNT_ONBOARDING
    }

}
