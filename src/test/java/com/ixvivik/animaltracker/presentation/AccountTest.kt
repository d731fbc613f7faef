/*
 * Drives the account screens through the real activities under Robolectric, against the one
 * backend server that the whole class shares. Each test reaches a screen the way a user would:
 * settings() opens Settings from MainActivity's drawer, and start() builds the FullScreenActivity
 * or NamedToolbarActivity whose intent the click recorded. The helpers fill the credential fields
 * and press a button, then poll with waitFor until an error text or a dialog shows, because the
 * requests finish on background threads. Assertions read TokenManager and UserRepository from
 * Koin. Backend state outlives each test, so the password-change test puts the seeded password
 * back before it ends.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.dialogs.TwoFactorAuthenticationDialogFragment
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account jobs against the backend stand-in: login (wrong password, two-factor code), sign-up with its field errors,
 * the first run's onboarding, change password, settings with the profile and the private-animals switch, logout.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppAgainstBackendTest() {

    /**
     * ANNA logs in with a password alone, while TOM is asked for a two-factor code. PRIVATE_OTTER
     * is the only animal id the map may show once only private animals are selected.
     */
    companion object {
        private const val ANNA = "anna.berg@example.org"
        private const val TOM = "tom.weiss@example.org"
        private const val PRIVATE_OTTER = "a1000000-0000-4000-8000-000000000004"
    }

    /**
     * These are getters, so every access looks up the current Application and Koin context rather
     * than a value captured when the test instance was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val tokens get() = GlobalContext.get().get<TokenManager>()

    @After
    fun tearDown() {
        // ButterKnife's click listeners take clicks again (a process-wide flag) once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightPasswordLogsIn() {
        // logIn only returns after it has dismissed the dialog shown on success. A stored access
        // token and isLoggedIn together confirm the session.
        logIn(ANNA, "otter-river-7")
        assertNotNull(tokens.accessToken)
        assertTrue(GlobalContext.get().get<UserRepository>().isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndForgotPasswordOpensTheBrowser() {
        // The password differs from the seeded one in its last digit, so the backend rejects it.
        val login = loginScreen(ANNA, "otter-river-8")
        login.findViewById<View>(R.id.login_bt).performClick()
        val error = login.findViewById<TextView>(R.id.error_msg_tv)
        // The error text is set only after the login request returns on a background thread. That
        // is why the test polls rather than asserting right after the click.
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(login.getString(R.string.login_failed_error_msg), error.text.toString())
        // A failed login must leave no token behind.
        assertNull(tokens.accessToken)

        // The reset button leaves the app. Robolectric records the ACTION_VIEW intent instead of
        // opening a browser, and nextStartedActivity hands that intent back for checking.
        login.findViewById<View>(R.id.reset_password_btn).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://wildlife-app.example/passwords/new", browser.dataString)
    }

    @Test
    fun twoFactorUserLogsInWithTheCodeSent() {
        val login = loginScreen(TOM, "kite-wind-42")
        login.findViewById<View>(R.id.login_bt).performClick()
        // The lambda runs only once the two-factor dialog is up, after the login request has made
        // the backend send a code. So the code is read from the backend at the moment it exists.
        enterTwoFactorCode(login) { backend.twoFactorCodeSentTo(TOM) }
        // A dialog showing after the code is submitted marks success, and the token below confirms
        // it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(tokens.accessToken)
    }

    @Test
    fun wrongTwoFactorCodeShowsTheInvalidCodeError() {
        val login = loginScreen(TOM, "kite-wind-42")
        login.findViewById<View>(R.id.login_bt).performClick()
        // The code is always wrong. It is 000000 unless that happens to be the sent code, in which
        // case it is 999999. For example, if 000000 was sent, 999999 is entered.
        enterTwoFactorCode(login) { "000000".takeIf { it != backend.twoFactorCodeSentTo(TOM) } ?: "999999" }
        val error = login.findViewById<TextView>(R.id.error_msg_tv)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(login.getString(R.string.invalid_two_factor_code), error.text.toString())
        assertNull(tokens.accessToken)
    }

    @Test
    fun signUpCreatesTheUserAndLogsIn() {
        // This address is not in the seed, and the password is long enough, so the server accepts
        // the sign-up.
        val signUp = signUpScreen("new.user@example.org", "long-enough-1")
        signUp.findViewById<View>(R.id.sign_up_bt).performClick()
        // Waiting for the dialog covers the sign-up request, which runs off the main thread.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The profile fetched with the new tokens is the new user's.
        assertEquals("new.user@example.org", GlobalContext.get().get<UserRepository>().loadProfile(true).user!!.email)
    }

    @Test
    fun signUpShowsTheServersFieldErrors() {
        // ANNA's address is already registered and "short" is under the minimum length, so both
        // field errors are expected at once.
        val signUp = signUpScreen(ANNA, "short")
        signUp.findViewById<View>(R.id.sign_up_bt).performClick()
        val error = signUp.findViewById<TextView>(R.id.error_msg_tv)
        waitFor { error.visibility == View.VISIBLE }
        // The check uses contains rather than equals, because both server errors land in one text
        // and their order is not checked.
        assertTrue(error.text.contains(signUp.getString(R.string.cloud_sign_up_error_email_taken)))
        // The too-short message is formatted with the data module's MIN_PASSWORD_LENGTH, so the
        // expected text follows that constant.
        assertTrue(error.text.contains(signUp.getString(R.string.cloud_sign_up_error_password_too_short, com.ixvivik.animaltracker.data.BuildConfig.MIN_PASSWORD_LENGTH)))
        assertNull(tokens.accessToken)
    }

    @Test
    fun firstRunOpensTheOnboardingWhichLeadsToSignUp() {
        // With a fresh app state, building MainActivity starts the onboarding screen. start() then
        // takes that screen from the recorded intents.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val onboarding = start(FullScreenActivity::class.java)
        // Register finishes the onboarding and starts another FullScreenActivity. That screen is
        // recognised as sign-up by its sign-up button.
        onboarding.findViewById<View>(R.id.register_bt).performClick()
        assertTrue(onboarding.isFinishing)
        val signUp = start(FullScreenActivity::class.java)
        assertNotNull(signUp.findViewById<View>(R.id.sign_up_bt))

        // Not again on the next start.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The loop above drained every recorded intent, so anything found now was started by this
        // second MainActivity. Finding nothing shows the first run was remembered.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun settingsShowTheProfileKeepThePrivateSwitchAndChangePasswordLeadsToTheResetPage() {
        // While logged out, the settings screen shows the login entry.
        assertTrue(settings().pref(R.string.pref_key_login).isVisible)
        logIn(ANNA, "otter-river-7")

        // Each settings() call builds a new main screen and settings screen. The profile loads
        // asynchronously, so the test waits for the logout entry before reading profile-based
        // entries.
        var settings = settings()
        waitFor { settings.pref(R.string.pref_key_logout).isVisible }
        // The account summary carries the name from the seeded profile.
        assertTrue(settings.pref(R.string.pref_key_account_info).summary!!.contains("Anna Berg"))
        // The messages category lists the user's messages as child preferences, and one of them
        // must be titled Welcome back.
        val messages = settings.pref(R.string.pref_key_category_messages) as PreferenceGroup
        assertTrue((0 until messages.preferenceCount).any { messages.getPreference(it).title == "Welcome back" })
        val onlyPrivate = settings.pref(R.string.pref_key_only_private_animals) as TwoStatePreference
        assertTrue(onlyPrivate.isVisible)
        // After the toggle, a freshly built settings screen must show the switch checked. This
        // proves the choice was stored and not just drawn.
        onlyPrivate.performClick()
        settings = settings()
        waitFor { settings.pref(R.string.pref_key_logout).isVisible }
        assertTrue((settings.pref(R.string.pref_key_only_private_animals) as TwoStatePreference).isChecked)
        // A new MainActivity's map must then end up with only PRIVATE_OTTER across both sources
        // that mapAnimalIds reads.
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<MapView>(R.id.map_view)
        waitFor { mapAnimalIds(map) == setOf(PRIVATE_OTTER) }

        // Change password opens a FullScreenActivity whose reset button launches a browser intent,
        // the same one the login screen uses.
        settings.pref(R.string.pref_key_change_password).performClick()
        val changePassword = start(FullScreenActivity::class.java)
        changePassword.findViewById<View>(R.id.reset_password_bt).performClick()
        assertEquals("https://wildlife-app.example/passwords/new", shadowOf(app).nextStartedActivity.dataString)
        // Back goes up to the declared parent, the main screen (it throws when none is declared).
        changePassword.onBackPressed()
    }

    @Test
    fun changePasswordNeedsTheCurrentOneAndTwoEqualNewOnes() {
        logIn(ANNA, "otter-river-7")
        settings().pref(R.string.pref_key_change_password).performClick()
        val screen = start(FullScreenActivity::class.java)
        val error = screen.findViewById<TextView>(R.id.error_msg_tv)
        // change fills all three password fields and presses the button. logsIn calls UserApi
        // directly off the main thread and returns whether the backend accepted the password.
        fun change(current: String, new: String, repeated: String) {
            screen.findViewById<EditText>(R.id.credentials_old_password_text_input).setText(current)
            screen.findViewById<EditText>(R.id.credentials_new_password_a_text_input).setText(new)
            screen.findViewById<EditText>(R.id.credentials_new_password_b_text_input).setText(repeated)
            screen.findViewById<View>(R.id.change_password_bt).performClick()
        }
        fun logsIn(password: String) = offMainThread { koin<UserApi>().login(ANNA, password, null) }

        // A wrong current password is rejected by the backend, so the error arrives
        // asynchronously.
        change("otter-river-8", "badger-hill-3", "badger-hill-3")
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.change_password_failed_error_msg), error.text.toString())
        // Mismatched new passwords are reported with no waiting, so the text is set during the
        // click itself. The old password still works afterwards.
        change("otter-river-7", "badger-hill-3", "badger-hill-4")
        assertEquals(screen.getString(R.string.cloud_sign_up_error_passwords_dont_match), error.text.toString())
        assertTrue(logsIn("otter-river-7"))

        // A valid change shows a dialog, and its positive button closes the screen.
        change("otter-river-7", "badger-hill-3", "badger-hill-3")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // From now on only the new password is accepted.
        assertFalse(logsIn("otter-river-7"))
        assertTrue(logsIn("badger-hill-3"))
        // The stand-in serves the whole class: the seeded password back for the other tests.
        offMainThread { koin<UserApi>().changePassword("badger-hill-3", "otter-river-7") }
    }

    @Test
    fun logoutClearsTheTokensAndShowsLoginAgain() {
        // Logout asks for confirmation in an AlertDialog. After the positive button, the same
        // settings fragment switches back to its login entry.
        logIn(ANNA, "otter-river-7")
        val settings = settings()
        waitFor { settings.pref(R.string.pref_key_logout).isVisible }
        settings.pref(R.string.pref_key_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { settings.pref(R.string.pref_key_login).isVisible }
        // The tokens must be cleared and the repository must report logged out.
        assertNull(tokens.accessToken)
        assertFalse(GlobalContext.get().get<UserRepository>().isLoggedIn())
    }

    // The screens as a user reaches them

    private fun logIn(email: String, password: String) {
        // Submits the login and dismisses the dialog that follows. Idling the looper runs what the
        // dismissal posted before the caller goes on. If no dialog ever shows, waitFor fails with
        // its timeout.
        val login = loginScreen(email, password)
        login.findViewById<View>(R.id.login_bt).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fills only the two credential fields and leaves the submit to the caller, so tests can
     * follow failing paths too.
     */
    private fun loginScreen(email: String, password: String): Activity {
        settings().pref(R.string.pref_key_login).performClick()
        val login = start(FullScreenActivity::class.java)
        login.findViewById<EditText>(R.id.credentials_username_text_input).setText(email)
        login.findViewById<EditText>(R.id.credentials_password_text_input).setText(password)
        return login
    }

    /**
     * The confirmation field gets the same password, so only the server's own checks can fail.
     * First and last names are fixed.
     */
    private fun signUpScreen(email: String, password: String): Activity {
        settings().pref(R.string.pref_key_sign_up).performClick()
        val signUp = start(FullScreenActivity::class.java)
        signUp.findViewById<EditText>(R.id.credentials_username_text_input).setText(email)
        signUp.findViewById<EditText>(R.id.credentials_password_text_input).setText(password)
        signUp.findViewById<EditText>(R.id.credentials_password_confirmation_text_input).setText(password)
        signUp.findViewById<EditText>(R.id.credentials_first_name_text_input).setText("New")
        signUp.findViewById<EditText>(R.id.credentials_last_name_text_input).setText("User")
        return signUp
    }

    /**
     * The two-factor fragment is added only after the login request returns, so the test waits
     * until the fragment exists and has a view. Only then is code() evaluated and the dialog's own
     * login button pressed.
     */
    private fun enterTwoFactorCode(login: Activity, code: () -> String) {
        var dialog: TwoFactorAuthenticationDialogFragment? = null
        waitFor {
            dialog = (login as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<TwoFactorAuthenticationDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        // dialog is non-null here, because waitFor returns only once its view exists.
        val view = dialog!!.requireView()
        view.findViewById<EditText>(R.id.credentials_two_factor_code_input).setText(code())
        view.findViewById<View>(R.id.login_bt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The settings screen from the drawer of the main screen. */
    private fun settings(): PreferenceFragmentCompat {
        // Each call builds a new MainActivity and chooses Settings from its drawer. single() fails
        // unless the started NamedToolbarActivity holds exactly one PreferenceFragmentCompat. The
        // trailing waitFor { true } idles the main looper once before returning.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.drawer_nav_view).menu.performIdentifierAction(R.id.settings_fragment, 0)
        val activity = start(NamedToolbarActivity::class.java) as FragmentActivity
        return activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .also { waitFor { true } }
    }

    /**
     * Collects animal ids from the features of two GeoJSON sources, each with its own id property.
     * A missing style or source adds no ids, so the set stays empty until the map is loaded.
     */
    private fun mapAnimalIds(map: MapView): Set<String> =
        mapOf("animal.last.position.source.id" to "animal_id", "highlighted-animal.last.position.source.id" to "highlighted-animal_id")
            .flatMap { (source, property) ->
                (map.mapboxMap.getStyle()?.getStyleSource(source) as? GeoJsonSource)?.features().orEmpty()
                    .mapNotNull { it.getStringProperty(property) }
            }.toSet()

    /**
     * Looks up a preference by the string resource of its key, and throws if the screen has no
     * preference with that key.
     */
    private fun PreferenceFragmentCompat.pref(keyResId: Int): Preference = findPreference(getString(keyResId))!!

    /** Builds the activity of the given type started last; started activities of other types are dropped. */
    private fun start(type: Class<out Activity>): Activity {
        // Consumes recorded intents in order until one names the requested class. If the queue
        // runs out first, nextStartedActivity returns null and reading its component throws.
        var intent = shadowOf(app).nextStartedActivity
        while (intent.component?.className != type.name) {
            intent = shadowOf(app).nextStartedActivity
        }
        // The activity is built with the recorded intent, so it receives the extras the app put on
        // it. The looper is idled so that work posted during setup has run.
        return Robolectric.buildActivity(type, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
