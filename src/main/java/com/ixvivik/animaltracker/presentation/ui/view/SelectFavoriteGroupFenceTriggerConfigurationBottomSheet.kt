/*
 * Shows the favorite groups passed in the navigation arguments as a single-choice list, and
 * returns the picked group's id to the previous destination. onCreateView inflates the binding and
 * builds the adapter with a selection callback. It seeds the adapter with the groups and the
 * current selection from the arguments, then attaches it to the RecyclerView with an empty-state
 * view. Any selection callback closes the sheet.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectFavoriteGroupsFilterAdapter
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectFavoriteGroupFenceTriggerConfigurationBottomSheet : BottomSheetDialogFragment() {
    private var _binding: ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding? = null
    /**
     * Reading binding while _binding is null throws, so it is only usable after onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!

    private val args: SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs by navArgs()

    private lateinit var favoriteGroupAdapter: SelectFavoriteGroupsFilterAdapter

    override fun getTheme() = R.style.SimpleBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )

        binding.favoriteGroups.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())

            // allowMultiSelection = false keeps the callback's set to zero or one id.
            favoriteGroupAdapter = SelectFavoriteGroupsFilterAdapter(
                allowMultiSelection = false,
                object :
                    SelectFavoriteGroupsFilterAdapter.SelectFavoriteGroupsFilterChanged {
                    override fun onSelectedFavoriteGroupsChanged(selectedFavoriteGroupIds: Set<String>) {
                        // singleOrNull gives null for an empty set, so no result is set in that
                        // case, yet navigateUp below still closes the sheet; one picked id "g1" is
                        // stored under the key selectedFavoriteGroupId.
                        selectedFavoriteGroupIds.singleOrNull()?.let { favoriteGroupId ->
                            setNavigationResult(
                                selectedFavoriteGroupId,
                                favoriteGroupId
                            )
                        }
                        findNavController().navigateUp()
                    }
                }
            )

            // The initial selection is built from the optional argument: null becomes an empty set
            // and "g1" becomes setOf("g1").
            favoriteGroupAdapter.setFavoriteGroups(
                args.favoriteGroups.toList(),
                selectedFavoriteGroupIds = args.selectedFavoriteGroupId?.let { setOf(it) } ?: emptySet()
            )

            emptyView = binding.favoriteGroupsEmptyState

            adapter = favoriteGroupAdapter
        }

        return binding.root
    }

    companion object {
        /**
         * The previous destination must read the navigation result under this same key to receive
         * the picked id.
         */
        const val selectedFavoriteGroupId: String = "selectedFavoriteGroupId"
    }
}
