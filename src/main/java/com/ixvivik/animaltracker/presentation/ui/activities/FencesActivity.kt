/*
 * Hosts the fences navigation graph and wires the toolbar to its NavController. On first creation,
 * when the activity was started with an openFence argument, it jumps straight to that fence's
 * details. The overview is taken off the back stack, so the details screen is the only entry. Up
 * handling either pops within the graph or falls back to the activity's default Up behaviour.
 */
package com.ixvivik.animaltracker.presentation.ui.activities

import android.os.Bundle

import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ActivityFencesBinding
import com.ixvivik.animaltracker.presentation.ui.fragments.FencesOverviewFragmentDirections

class FencesActivity : BaseActivity() {

    /**
     * Set in onCreate; reading binding before that throws on the !! in its getter.
     */
    private var _binding: ActivityFencesBinding? = null
    private val binding: ActivityFencesBinding
        get() = _binding!!

    /**
     * Built from the launching intent's extras; openFence may be null, in which case the overview
     * start destination is shown.
     */
    private val args: FencesActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment: NavHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // An empty top-level set means no destination counts as top level, so the action bar shows
        // an Up arrow even on the start screen.
        val appBarConfiguration =
                AppBarConfiguration.Builder(setOf())
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
                    .build()
        setSupportActionBar(binding.toolbar)
        NavigationUI.setupActionBarWithNavController(
                this,
                navController,
                appBarConfiguration
        )

        // Skipped on recreation because the NavController restores its own back stack; navigating
        // again would stack a second details screen.
        if (savedInstanceState == null) args.openFence?.let {
            // Popping up to the overview inclusively removes it, leaving details as the only
            // entry.
            val openFencePopOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.fences_overview_fragment, true)
                    .build()
            FencesOverviewFragmentDirections.actionFenceDetails(
                    it.title,
                    it
            ).also { action ->
                navController.navigate(action, openFencePopOptions)
            }
        }
    }

    /**
     * On the overview, or when nothing can be popped and popBackStack returns false, the
     * activity's default Up handling runs instead.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return when (navController.currentDestination?.id) {
            R.id.fences_overview_fragment -> {
                super.onSupportNavigateUp()
            }
            else -> {
                navController.popBackStack() || super.onSupportNavigateUp()
            }
        }
    }
}
