/*
 * MainActivity hosts the navigation graph, with a bottom bar, a side drawer and an action bar all
 * tied to one NavController. onCreate must finish first, because it sets the binding and
 * navController that every later callback uses. On the first run after install, it also starts
 * account onboarding and asks for notification permission. Intents that arrive at launch or later
 * through onNewIntent go through handleLinkedObjects. That method either follows a redirect URI or
 * opens a detail screen named by notification extras. The visibility of the drawer's fences entry
 * is recomputed from a feature flag on every resume and every drawer open.
 */
package com.ixvivik.animaltracker.presentation.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ActivityMainHostBinding
import com.ixvivik.animaltracker.presentation.ui.fragments.BlogPostOverviewFragment
import jonathanfinerty.once.Once
import org.apache.commons.lang3.StringUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MainActivity : AppCompatActivity(), BlogPostOverviewFragment.BlogPostOverviewCallback, KoinComponent {

    private var _binding: ActivityMainHostBinding? = null
    /**
     * Throws a NullPointerException if used before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val featureFlagService: FeatureFlagService by inject()

    /**
     * Once records each key per app install, so the matching first-run action happens only once
     * after installation.
     */
    private val onceNavigateToAccount = "once_navigate_to_account"
    private val onceRequestNotificationPermission = "once_request_notification_permission"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast fails with a ClassCastException if the main_content container does not hold a
        // NavHostFragment.
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.main_content) as NavHostFragment
        navController = host.navController

        // Set up Action Bar
        setSupportActionBar(binding.toolbarHolder.toolbar)

        // Set up bottom navigation
        binding.bottomNav.setupWithNavController(navController)

        // These four destinations count as top level, so the toolbar shows the drawer icon there
        // instead of an up arrow. The { false } fallback reports "not handled" when navigateUp
        // cannot move back.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.animal_overview_map_fragment,
                R.id.blog_post_overview_fragment,
                R.id.species_overview_fragment,
                R.id.favorites_overview_fragment
            ),
            binding.drawerLayout
        ) { false }

        // Setup Navigation UI
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.drawerNavView.setupWithNavController(navController)

        // This listener replaces the item listener that setupWithNavController installed just
        // above, so every drawer tap is routed through the branches below.
        binding.drawerNavView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.fences_overview_fragment -> {
                    // The fences entry goes through a generated direction with a null argument
                    // instead of a plain menu-id match.
                    navController.navigate(FencesActivityDirections.startFences(null))
                    return@setNavigationItemSelectedListener true
                }
                R.id.hall_of_fame_overview_fragment -> {
                    // Hall of fame and settings open a separate activity rather than a destination
                    // in this graph, so the drawer is closed by hand.
                    NamedToolbarActivity.startForHallOfFameOverview(this@MainActivity)
                    binding.drawerLayout.close()
                    return@setNavigationItemSelectedListener true
                }
                R.id.settings_fragment -> {
                    NamedToolbarActivity.startForSettings(this@MainActivity)
                    binding.drawerLayout.close()
                    return@setNavigationItemSelectedListener true
                }
                else -> {
                    // This navigates to the graph destination whose id equals the menu item id.
                    // Its own result is discarded, and true is returned so the item shows as
                    // selected.
                    it.onNavDestinationSelected(navController)
                    binding.drawerLayout.close()
                    true
                }
            }
        }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // Checking the flag on each open catches flag changes that happen while the
                // activity stays resumed.
                binding.drawerNavView.menu.findItem(R.id.fences_overview_fragment).isVisible = featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.Fences)
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        if (!Once.beenDone(Once.THIS_APP_INSTALL, onceNavigateToAccount)) {
            // The key is marked before onboarding starts, so returning to or recreating this
            // activity does not start onboarding again.
            Once.markDone(onceNavigateToAccount)
            FullScreenActivity.startForAccountOnboarding(this)
        }

        if (!Once.beenDone(Once.THIS_APP_INSTALL, onceRequestNotificationPermission)) {
            Once.markDone(onceRequestNotificationPermission)
            requestPostNotificationPermission()
        }

        // This handles the launching intent. Intents delivered to an existing instance arrive
        // through onNewIntent instead.
        handleLinkedObjects(intent)
    }

    override fun onResume() {
        super.onResume()
        binding.drawerNavView.menu.findItem(R.id.fences_overview_fragment).isVisible = featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.Fences)
    }

    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination this opens the drawer. Otherwise it pops back one
        // destination.
        return navController.navigateUp(appBarConfiguration)
    }

    fun progressIndicator(): ProgressBar {
        return binding.topProgressBar
    }

    /**
     * For example, 3 shows a badge with 3 on the blog tab. A count of 0 or below removes the badge
     * entirely.
     */
    override fun updateBlogPostBadge(unreadPosts: Int) {
        if (unreadPosts > 0) {
            binding.bottomNav.getOrCreateBadge(R.id.blog_post_overview_fragment).number = unreadPosts
        } else {
            binding.bottomNav.removeBadge(R.id.blog_post_overview_fragment)
        }
    }

    private fun requestPostNotificationPermission() {
        // A result launcher has to be registered before the activity is STARTED. This method is
        // only called from onCreate, which meets that rule. The callback only logs the grant
        // result.
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) { Timber.i("Permission for notifications grated?: $it") }

        // If the permission is already granted, the method returns without showing the system
        // dialog.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLinkedObjects(intent)
    }

    private fun handleLinkedObjects(intent: Intent) {
        // A redirect URI takes precedence. When one is present, the method returns before the
        // linked-object extras are read.
        val redirectAfterLogin = intent.getParcelableExtra<Uri>("redirect_after_login")
        if (redirectAfterLogin != null) {
            // For example, a URI on host animaltracker.app with the path
            // deeplink/favorite-group/new has the segments [deeplink, favorite-group, new]. It is
            // sent to the NavController with open_create set to true. A path of deeplink/fences is
            // sent to the NavController unchanged.
            if (redirectAfterLogin.host == "animaltracker.app" &&
                redirectAfterLogin.pathSegments.firstOrNull() == "deeplink" &&
                redirectAfterLogin.pathSegments.size > 1
            ) {
                val deeplinkIntent = Intent(Intent.ACTION_VIEW, redirectAfterLogin)
                when (redirectAfterLogin.pathSegments[1]) {
                    "favorite-group" -> {
                        if (redirectAfterLogin.lastPathSegment == "new") {
                            deeplinkIntent.putExtra("open_create", true)
                        }
                        navController.handleDeepLink(deeplinkIntent)
                        return
                    }
                    "fences" -> {
                        navController.handleDeepLink(deeplinkIntent)
                        return
                    }
                }
            }
            // Any other host or second segment falls through to here. The URI is handed to
            // whatever app handles ACTION_VIEW, in a separate new task.
            val dialogIntent = Intent(Intent.ACTION_VIEW)
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            dialogIntent.data = redirectAfterLogin
            startActivity(dialogIntent)
            return
        }

        if (intent.extras != null) {
            val extras = intent.extras
            val linkedObjectType = extras?.getString("linked_object_type")
            val linkedObjectId = extras?.getString("linked_object_id")
            // Both the type and the id must be present and not blank, or nothing is opened.
            if (linkedObjectType != null && linkedObjectId != null) {
                if (StringUtils.isNotBlank(linkedObjectType) &&
                    StringUtils.isNotBlank(linkedObjectId)
                ) {
                    // The types are compared case-insensitively against string resources. A type
                    // that matches none of them opens nothing, but its extras are still removed.
                    if (StringUtils.equalsIgnoreCase(linkedObjectType, getString(R.string.gcm_linked_object_type_animal))
                    ) {
                        NamedToolbarActivity.startForAnimalDetail(this, linkedObjectId)
                    } else if (StringUtils.equalsIgnoreCase(linkedObjectType, getString(R.string.gcm_linked_object_type_specie))
                    ) {
                        NamedToolbarActivity.startForSpeciesDetail(this, linkedObjectId)
                    } else if (StringUtils.equalsIgnoreCase(linkedObjectType, getString(R.string.gcm_linked_object_type_place))
                    ) {
                        NamedToolbarActivity.startForPlaceDetail(this, linkedObjectId)
                    } else if (StringUtils.equalsIgnoreCase(linkedObjectType, getString(R.string.gcm_linked_object_type_post))) {
                        NamedToolbarActivity.startForBlogPost(this, linkedObjectId)
                    }
                    // The extras are stripped so that a later call with the same Intent object
                    // does not open the detail screen again.
                    intent.removeExtra("linked_object_type")
                    intent.removeExtra("linked_object_id")
                }
            }
        }
    }
}
