/*
 * Lets the user pick favorite groups for a map filter and hands the chosen ids back to the host
 * activity as a result when back is pressed. newInstance stores every group and the initial
 * selection in the arguments, and onAttach requires the activity to implement the callback used
 * for the toolbar title. onCreateView fills the adapter, which reports each change through
 * onSelectedFavoriteGroupsChanged. That call updates the field and rebuilds the options menu, so
 * the reset item's visibility follows the selection. The adapter's own selection is what gets
 * saved on recreation and returned on back.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentSelectFavoriteGroupsBinding
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectFavoriteGroupsFilterAdapter
import com.ixvivik.animaltracker.presentation.ui.common.OnBackPressed

class SelectFavoriteGroupsMapFilterFragment : BaseFragment(),
    SelectFavoriteGroupsFilterAdapter.SelectFavoriteGroupsFilterChanged, OnBackPressed {

    private var _binding: FragmentSelectFavoriteGroupsBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the saved state or the arguments in onCreateView and then replaced on every
     * adapter change; it drives whether the reset item is shown.
     */
    private lateinit var selectedFavoriteGroupIds: Set<String>
    /**
     * Read from the arguments that newInstance stores, so it is restored when the fragment is
     * recreated.
     */
    private lateinit var allFavoriteGroups: List<FavoriteGroupFilterSelectionViewModel>

    private lateinit var adapter: SelectFavoriteGroupsFilterAdapter

    private lateinit var callback: SelectFavoriteGroupsFragmentCallback

    override fun getScreenName() =
        SelectFavoriteGroupsMapFilterFragment::class.simpleName ?: "SelectFavoriteGroupsMapFilterFragment"

    /**
     * Reads the ids from the adapter rather than the field, and sets RESULT_OK even when nothing
     * changed; it reports the back press as handled only when an activity was given.
     */
    override fun onBackPressed(activity: BaseActivity?): Boolean {
        val resultIntent = Intent().apply {
            putStringArrayListExtra(
                SELECTED_FAVORITE_GROUP_IDS, ArrayList(
                    adapter.selectedFavoriteGroupIds
                )
            )
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        return activity != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectFavoriteGroupsBinding.inflate(inflater, container, false)
        // callback is assigned in onAttach, which always runs before onCreateView.
        callback.updateToolbarTitle(getString(R.string.select_favorite_groups))
        setHasOptionsMenu(true)
        // The fragment is passed as the listener that receives selection changes.
        adapter = SelectFavoriteGroupsFilterAdapter(true, this)
        with((binding.filterList)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectFavoriteGroupsMapFilterFragment.adapter
            emptyView = binding.filterListEmptyView
        }
        // Fills the list from the values passed to newInstance, or the selection saved before the
        // fragment was recreated; the adapter works on this snapshot.
        allFavoriteGroups = requireArguments().getParcelableArrayList(ALL_FAVORITE_GROUPS)!!
        // Saved state takes precedence, so a selection changed before recreation is not reset to
        // the initial one; without saved state the argument list must be present, or the non-null
        // assertion throws.
        selectedFavoriteGroupIds = (savedInstanceState?.getStringArrayList(SELECTED_FAVORITE_GROUP_IDS)
            ?: requireArguments().getStringArrayList(SELECTED_FAVORITE_GROUP_IDS)!!).toSet()
        adapter.setFavoriteGroups(
            allFavoriteGroups,
            selectedFavoriteGroupIds
        )
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved from the adapter, the source of truth for the current selection.
        outState.putStringArrayList(SELECTED_FAVORITE_GROUP_IDS, ArrayList(adapter.selectedFavoriteGroupIds))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_select_favorite_groups, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Re-evaluated on every menu rebuild; once the adapter reports an empty set, the next
        // rebuild hides the reset item.
        menu.findItem(R.id.action_reset_selected_favorite_groups)
            .setVisible(selectedFavoriteGroupIds.isNotEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset_selected_favorite_groups -> {
                // The item is consumed here, and the menu change reaches this fragment only
                // through the adapter's change callback.
                adapter.clearSelectedFavoriteGroups()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(context: Context) {
        try {
            // A host activity that does not implement the callback fails with an
            // IllegalStateException naming it, and super.onAttach is then never reached.
            this.callback = getActivity() as SelectFavoriteGroupsFragmentCallback
        } catch (e: ClassCastException) {
            throw IllegalStateException("${getActivity()} must implement SelectFavoriteGroupsFragmentCallback", e)
        }
        super.onAttach(context)
    }

    override fun onSelectedFavoriteGroupsChanged(selectedFavoriteGroupIds: Set<String>) {
        this.selectedFavoriteGroupIds = selectedFavoriteGroupIds
        // Rebuilding the menu reruns onCreateOptionsMenu so the reset item's visibility matches
        // the new set.
        getActivity()?.invalidateOptionsMenu()
    }

    /**
     * Implemented by the host activity and used only to set the toolbar title.
     */
    interface SelectFavoriteGroupsFragmentCallback {
        fun updateToolbarTitle(title: String?)
    }

    companion object {
        const val ALL_FAVORITE_GROUPS = "ALL_FAVORITE_GROUPS"
        const val SELECTED_FAVORITE_GROUP_IDS = "SELECTED_FAVORITE_GROUP_IDS"
        /**
         * Both lists go into the arguments, so the full group list survives recreation and the
         * selected ids serve as the initial selection when there is no saved state.
         */
        fun newInstance(
            allFavoriteGroups: ArrayList<FavoriteGroupFilterSelectionViewModel>,
            selectedFavoriteGroupIds: ArrayList<String>
        ) = SelectFavoriteGroupsMapFilterFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ALL_FAVORITE_GROUPS, allFavoriteGroups)
                putStringArrayList(SELECTED_FAVORITE_GROUP_IDS, selectedFavoriteGroupIds)
            }
        }
    }
}
