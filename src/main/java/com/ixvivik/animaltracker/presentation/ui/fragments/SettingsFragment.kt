/*
 * Drives the settings screen built from R.xml.preferences. onCreatePreferences attaches the click
 * and change handlers and starts the screen in the logged-out layout with no messages; onResume
 * then asks SettingsPresenter for the app settings. The presenter answers through the View
 * callbacks: onGetAppSettingsDone sets the private-animals toggle, while onNotLoggedIn and
 * onUserProfileRetrieved switch the account entries through showLoggedIn and rebuild the message
 * entries through showMessages. Logout runs only after a confirmation dialog, and a successful
 * logout loads the settings again.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.model.AppSettings
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.SettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileMessageViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.AboutActivity
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity
import com.ixvivik.animaltracker.presentation.ui.common.NavigationTitleProvider
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Settings from R.xml.preferences: account actions depending on the login state, the
 * private-animals setting, the messages of the user profile and the about screen.
 */
class SettingsFragment : PreferenceFragmentCompat(), SettingsPresenter.View, NavigationTitleProvider {

    /**
     * Injected lazily, with the fragment as the parameter, so the presenter can call the View
     * methods.
     */
    private val presenter: SettingsPresenter by inject { parametersOf(this) }
    /**
     * Read only to decide whether the private-animals entry is shown.
     */
    private val featureFlagService: FeatureFlagService by inject()

    /**
     * Profile messages added below the static entries of the messages category; they are
     * replaced on every profile load.
     */
    private val messagePreferences = mutableListOf<Preference>()

    override val titleResId: Int = R.string.title_settings

    override fun showsLogoWithTitle(): Boolean = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The entries must be loaded before any lookup. Each lookup below is null-safe, so a key
        // missing from the XML is skipped.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Returning true marks the click as handled.
        preference(R.string.pref_key_login)?.setOnPreferenceClickListener {
            FullScreenActivity.startForCloudLogin(requireContext())
            true
        }
        preference(R.string.pref_key_sign_up)?.setOnPreferenceClickListener {
            FullScreenActivity.startForCloudSignUp(requireContext())
            true
        }
        preference(R.string.pref_key_change_password)?.setOnPreferenceClickListener {
            FullScreenActivity.startForChangePassword(requireContext())
            true
        }
        preference(R.string.pref_key_logout)?.setOnPreferenceClickListener {
            // The presenter is called only on the positive button; the negative button just closes
            // the dialog.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.pref_logout_confirmation_dialog_message)
                .setPositiveButton(R.string.__yes) { _, _ -> presenter.doLogout() }
                .setNegativeButton(R.string.__no) { dialog, _ -> dialog.dismiss() }
                .show()
            true
        }
        (preference(R.string.pref_key_only_private_animals) as? TwoStatePreference)
            ?.setOnPreferenceChangeListener { _, newValue ->
                presenter.persistAppSettings(
                    AppSettings.builder().showOnlyPrivateAnimals(newValue as Boolean).build()
                )
                // Returning true lets the toggle take and store the new value as well as sending
                // it to the presenter.
                true
            }
        // The about entry is looked up by its literal key instead of a string resource.
        findPreference<Preference>(PREF_KEY_ABOUT)?.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
            true
        }

        // There is no backend call for erasing an account or for the state of devices.
        preference(R.string.pref_key_erase_account)?.isVisible = false
        preference(R.string.pref_key_has_unconfirmend_devices)?.isVisible = false
        // The logged-out layout with no messages stays in place until the presenter answers.
        showLoggedIn(false)
        showMessages(emptyList())
    }

    override fun onResume() {
        super.onResume()
        // Loaded on every resume, so the account entries follow a login or sign-up that just
        // happened.
        presenter.getAppSettings()
    }

    /**
     * Keys are string resources, so each lookup resolves the resource first.
     */
    private fun preference(keyResId: Int): Preference? = findPreference(getString(keyResId))

    private fun showLoggedIn(loggedIn: Boolean) {
        preference(R.string.pref_key_account_info)?.isVisible = loggedIn
        preference(R.string.pref_key_change_password)?.isVisible = loggedIn
        preference(R.string.pref_key_logout)?.isVisible = loggedIn
        preference(R.string.pref_key_login)?.isVisible = !loggedIn
        preference(R.string.pref_key_sign_up)?.isVisible = !loggedIn
        // Needs both a login and the active feature flag. For example, a logged-in user with the
        // flag off does not see the entry.
        preference(R.string.pref_key_only_private_animals)?.isVisible =
            loggedIn && featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.PrivateAnimalAccess)
    }

    private fun showMessages(messages: List<UserProfileMessageViewModel>) {
        // Does nothing if the messages entry is missing or is not a category.
        val category = preference(R.string.pref_key_category_messages) as? PreferenceCategory ?: return
        // Earlier profile messages are removed first, so repeated loads replace them instead of
        // adding copies.
        messagePreferences.forEach { category.removePreference(it) }
        messagePreferences.clear()
        messages.forEach { message ->
            val messagePreference = Preference(requireContext()).apply {
                layoutResource = R.layout.preference_message
                isIconSpaceReserved = false
                title = message.title
                summary = message.message
                setIcon(
                    when (message.type) {
                        UserProfileMessageViewModel.Type.WARNING -> R.drawable.ic_baseline_warning_messages_24
                        UserProfileMessageViewModel.Type.ERROR -> R.drawable.ic_baseline_error_messages_24
                        else -> R.drawable.ic_info_info_messages_24dp
                    }
                )
                // Only messages with an action are clickable; a click opens actionUrl with
                // ACTION_VIEW.
                if (message.hasAction()) {
                    setOnPreferenceClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.actionUrl)))
                        true
                    }
                }
            }
            category.addPreference(messagePreference)
            messagePreferences.add(messagePreference)
        }
        // With no messages, the whole category is hidden, static entries included.
        category.isVisible = messages.isNotEmpty()
    }

    // region presenter view

    override fun onLogoutSuccessful() {
        // Loads the settings again, so the screen follows the logged-out state.
        presenter.getAppSettings()
    }

    override fun onLogoutFailed(viewModel: UserProfileViewModel) {
        // After the error, the profile the presenter passed in is shown again, restoring the
        // entries that match it.
        showError(getString(R.string.common_error_message))
        onUserProfileRetrieved(viewModel)
    }

    override fun onGetAppSettingsDone(appSettings: AppSettings) {
        (preference(R.string.pref_key_only_private_animals) as? TwoStatePreference)?.isChecked =
            appSettings.showOnlyPrivateAnimals()
    }

    override fun onNotLoggedIn() {
        // Callbacks can arrive after the fragment has left its activity, and the resource lookups
        // in showLoggedIn need it attached.
        if (!isAdded) return
        showLoggedIn(false)
        showMessages(emptyList())
    }

    override fun onUserProfileRetrieved(userProfileViewModel: UserProfileViewModel) {
        if (!isAdded) return
        val user = userProfileViewModel.user
        // A profile without a user is shown as logged out, and the account summary keeps its old
        // text.
        showLoggedIn(user != null)
        user?.let {
            // The first and last name fill the first line of the summary, and the email fills the
            // second.
            preference(R.string.pref_key_account_info)?.summary = "${it.firstName} ${it.lastName}\n${it.email}"
        }
        showMessages(userProfileViewModel.messages)
    }

    /**
     * Lets the presenter check the attachment before it calls back.
     */
    override fun fragmentAddedOnActivity(): Boolean = isAdded

    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    /**
     * Determinate progress is not shown on this screen.
     */
    override fun showProgress(message: Int, max: Int) {
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    override fun showError(errorMessage: String) {
        // Progress is hidden before the toast, so a failed call does not leave the indicator
        // running.
        hideProgress()
        Timber.w(errorMessage)
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun runOnMainThread(runnable: Runnable) {
        // With no activity the runnable is dropped and never runs.
        activity?.runOnUiThread(runnable)
    }

    /**
     * Null while the fragment is not attached.
     */
    override fun context(): Context? = context

    // endregion

    companion object {
        /**
         * The about entry's key is a plain string in R.xml.preferences.
         */
        private const val PREF_KEY_ABOUT = "pref_key_about"
    }
}
