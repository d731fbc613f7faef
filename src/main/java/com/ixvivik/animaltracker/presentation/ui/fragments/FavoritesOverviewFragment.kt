/*
 * Shows the user's favorites as expandable groups and passes every data operation to an injected
 * presenter, which answers through the View callbacks below. User actions go to the presenter:
 * pull-to-refresh, options menu items, onboarding taps and results returned from the group bottom
 * sheet. The presenter's replies update the adapter, the expandable list, the empty state or the
 * navigation. The adapter is built in onCreate, before the view exists, so that
 * initFavoriteListView can attach it. Event-bus delivery is limited to the span between onResume
 * and onPause.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvivik.animaltracker.domain.ApplicationEventBus
import com.ixvivik.animaltracker.domain.model.events.AppSettingsChangeEvent
import com.ixvivik.animaltracker.presentation.NavGraphDirections
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentFavoritesOverviewBinding
import com.ixvivik.animaltracker.presentation.presenters.FavoriteListPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.GroupedFavoriteAdapter
import com.ixvivik.animaltracker.presentation.ui.dialogs.FavoriteGroupNameDialogFragment
import com.google.common.collect.Lists
import com.google.common.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
class FavoritesOverviewFragment :
    BaseFragmentWithEmptyState(),
    FavoriteListPresenter.View,
    FavoriteGroupNameDialogFragment.FavoriteGroupNameDialogListener {

    /**
     * Koin resolves the presenter lazily and passes this fragment as its parameter, so the
     * presenter can call back into the View methods.
     */
    private val mPresenter: FavoriteListPresenter by inject {
        parametersOf(this)
    }

    /**
     * Nullable because it is assigned in onCreate. Callbacks reach it with safe calls, while the
     * child-click handler asserts non-null.
     */
    private var mAdapter: GroupedFavoriteAdapter? = null

    /**
     * Throws if read before onCreateView assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentFavoritesOverviewBinding? = null

    // region ListenerSetup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with an empty list; showFavorites later fills it. The group-click listener reads
        // binding, which works because clicks can only come from the inflated list.
        mAdapter = GroupedFavoriteAdapter(
            ArrayList(),
            object : GroupedFavoriteAdapter.FavoriteGroupMenuListener {

                override fun onFavoriteGroupClicked(
                    groupPosition: Int,
                    groupedFavorite: FavoriteGroupViewModel
                ) {
                    // Expansion is toggled by hand here, because group clicks go to the adapter's
                    // listener rather than to the list's default handling.
                    if (binding.favoriteList.isGroupExpanded(groupPosition)) {
                        binding.favoriteList.collapseGroup(groupPosition)
                    } else {
                        binding.favoriteList.expandGroup(groupPosition)
                    }
                }

                // Opens the group's bottom sheet. Its choices come back as the navigation results
                // registered in onViewCreated.
                override fun onFavoriteGroupMenuClicked(groupedFavorite: FavoriteGroupViewModel) {
                    findNavController().navigate(
                        FavoritesOverviewFragmentDirections
                            .actionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet(groupedFavorite)
                    )
                }
            },
            requireContext()
        )
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Reloads whenever the fragment becomes visible. It passes false, whereas the refresh
            // and settings-change paths pass true.
            mPresenter.getAllFavorites(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavoritesOverviewBinding.inflate(inflater, container, false)
        // Without this flag, onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true)

        // Must run after _binding is set and after onCreate has created the adapter.
        initFavoriteListView()

        binding.refreshContainer.setOnRefreshListener { mPresenter.getAllFavorites(true) }

        binding.filterWarning.setOnClickListener {
            NamedToolbarActivity.startForSettings(requireContext())
        }
        binding.favoriteGroupOnboarding.setOnClickListener {
            mPresenter.precheckLoginForNewGroup()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key is read on this destination's entry, and each result maps onto one presenter
        // action.
        getNavigationResult(R.id.favorites_overview_fragment, "showGroupOnMap") { groupId: String ->
            showGroupOnMap(groupId)
        }

        // The returned value is ignored, and a null group id selects the all-favorites filter.
        getNavigationResult(R.id.favorites_overview_fragment, "showAllFavoritesOnMap") { _: String ->
            showGroupOnMap(null)
        }
        getNavigationResult(R.id.favorites_overview_fragment, "renamedGroupName") { groupIdToName: Pair<String, String> ->
            renameGroup(groupIdToName.first, groupIdToName.second)
        }
        getNavigationResult(R.id.favorites_overview_fragment, "deleteGroup") { groupId: String ->
            deleteGroup(groupId)
        }

        // The flag comes from newInstance. It only starts the login precheck; the name dialog
        // opens in precheckLoginForNewGroupSuccess.
        if (arguments?.getBoolean(openCreateDialogArgKey) == true) {
            mPresenter.precheckLoginForNewGroup()
        }
    }

    private fun initFavoriteListView() {
        val expanderPadding =
            resources.getDimensionPixelSize(R.dimen.mtrl_card_spacing)
        binding.favoriteList.setIndicatorBoundsRelative(expanderPadding, 0)
        binding.favoriteList.setAdapter(mAdapter)
        binding.favoriteList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val (animal) = mAdapter!!.getChild(groupPosition, childPosition) as FavoriteViewModel
            findNavController().navigate(
                FavoritesOverviewFragmentDirections
                    .actionFavoritesOverviewToAnimalOverviewMapSelectAnimal()
                    .apply {
                        setSelectAnimalId(animal.id)
                    }
            )
            // Returning true marks the click as handled.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so settings events reach onEvent
        // only while resumed.
        ApplicationEventBus.getInstance().register(this)
        // Data is loaded again on every resume, independently of the visibility-hint load.
        mPresenter.loadData()
    }

    override fun onPause() {
        super.onPause()
        ApplicationEventBus.getInstance().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_favorite_overview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_collapse_all_favorite_groups -> {
                // Uses the adapter's group indices, so it covers exactly the groups the list
                // currently shows. Expanding passes false, whereas showFavorites passes true.
                mAdapter?.favoriteGroups?.forEachIndexed { i: Int, _ ->
                    binding.favoriteList.collapseGroup(i)
                }
                true
            }
            R.id.action_expand_all_favorite_groups -> {
                mAdapter?.favoriteGroups?.forEachIndexed { i: Int, _ ->
                    binding.favoriteList.expandGroup(i, false)
                }
                true
            }
            R.id.action_create_favorite_group -> {
                mPresenter.precheckLoginForNewGroup()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    override fun getScreenName(): String {
        return "FavoritesOverviewFragment"
    }

    @Suppress("FunctionMinLength")
    override fun setFilterWarningVisibility(visible: Boolean) {
        binding.filterWarning.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showFavorites(groupedFavorites: List<FavoriteGroupViewModel>) {
        // The empty state is decided from the incoming list before the adapter receives it.
        manageEmptyState(groupedFavorites.isEmpty())
        mAdapter?.setGroupedFavorites(groupedFavorites)
        // With exactly one group, that group is expanded and the onboarding view is shown; tapping
        // it starts group creation. With zero or two or more groups, the onboarding view is
        // hidden.
        if (groupedFavorites.size == 1) {
            binding.favoriteList.expandGroup(0, true)
            binding.favoriteGroupOnboarding.visibility = View.VISIBLE
        } else {
            binding.favoriteGroupOnboarding.visibility = View.GONE
        }
    }

    override fun hideProgress() {
        // Stops the pull-to-refresh spinner as well as the base progress view.
        binding.refreshContainer.isRefreshing = false
        super.hideProgress()
    }

    override fun showNothing() {
        manageEmptyState(true)
    }

    /**
     * Only the list is hidden when empty, and no menu items are hidden.
     */
    override fun viewsToHideInEmptyState() =
        Lists.newArrayList<View>(binding.favoriteList)

    override fun menuItemIdsToHideInEmptyState() =
        emptyList<Int>()

    // favorite group dialog

    override fun onFavoriteGroupCreated(favoriteGroup: FavoriteGroupViewModel) {
        // After creation the user lands on the new group's details.
        findNavController().navigate(
            FavoritesOverviewFragmentDirections
                .actionFavoritesOverviewToFavoriteGroupDetails(favoriteGroup)
        )
    }

    override fun onFavoriteGroupUpdated(groupId: String, favoriteGroup: FavoriteGroupViewModel) {
        mAdapter?.updateGroup(groupId, favoriteGroup)
    }

    override fun onFavoriteGroupDeleted(deletedGroupId: String) {
        mAdapter?.removeGroup(deletedGroupId)
    }

    override fun precheckLoginForNewGroupSuccess() {
        // This fragment is the dialog listener. The entered name reaches
        // onFavoriteGroupNameEntered, then createFavoriteGroup, and finally
        // onFavoriteGroupCreated.
        FavoriteGroupNameDialogFragment(this).show(childFragmentManager, "CreateFavoriteGroupDialog")
    }

    override fun didSetFavoriteGroupFilter() {
        // Navigation happens only after the presenter reports that the filter was set, so the map
        // focuses on the filtered items.
        findNavController().navigate(
            NavGraphDirections.focusFilteredItems().setFocusFilteredItems(true)
        )
    }

    override fun onFavoriteGroupNameEntered(groupName: String) {
        mPresenter.createFavoriteGroup(groupName)
    }

    /**
     * A null id means all favorites rather than a single group.
     */
    private fun showGroupOnMap(groupId: String?) {
        if (groupId != null) {
            mPresenter.setFavoriteGroupFilter(groupId)
        } else {
            mPresenter.setAllFavoritesFilter()
        }
    }

    private fun renameGroup(groupId: String, groupName: String) {
        mPresenter.renameFavoriteGroup(groupId, groupName)
    }

    private fun deleteGroup(groupId: String) {
        mPresenter.deleteFavoriteGroup(groupId)
    }

    /**
     * The event may arrive off the main thread, hence runOnUiThread. If the fragment has no
     * activity, the reload is skipped.
     */
    @Subscribe
    fun onEvent(appSettingsChangeEvent: AppSettingsChangeEvent?) {
        // Settings changed. View needs to be reloaded.
        activity?.runOnUiThread {
            mPresenter.getAllFavorites(true)
        }
    }

    override fun emptyStateView(): EmptyStateView {
        return EmptyStateView(
            binding.emptyStateFavorites.emptyFavState,
            binding.emptyStateFavorites.emptyFavStateText,
            binding.emptyStateFavorites.emptyFavStateIcon
        )
    }

    override fun emptyStateIconResourceId(): Int = R.drawable.ic_favorites_empty

    override fun emptyStateMessageResourceId(): Int = R.string.favorites_overview_empty_state

    /**
     * Null when the host is not MainActivity.
     */
    override fun provideProgressView(): View? = (activity as? MainActivity)?.progressIndicator()

    companion object {
        // Argument key shared by newInstance and onViewCreated.
        const val openCreateDialogArgKey = "open_create"

        // When openCreateDialog is true, the create-group flow starts once the view is created.
        fun newInstance(
            openCreateDialog: Boolean = false
        ): Fragment {
            val fragment = FavoritesOverviewFragment()
            fragment.arguments =
                Bundle().apply {
                    putBoolean(openCreateDialogArgKey, openCreateDialog)
                }
            return fragment
        }
    }
}
