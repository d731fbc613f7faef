/*
 * Lets the user pick which species the map filter shows and hands the chosen ids back to the
 * calling activity. The full list comes from the ALL_SPECIES argument, and
 * SelectSpeciesFilterAdapter renders it against selectedSpecieIds. The starting selection comes
 * from the saved state if there is one, and from the arguments otherwise, and onSaveInstanceState
 * writes it back. Each change reported by the adapter, and each reset, invalidates the options
 * menu, so the reset item's visibility is worked out again from the set. A back press turns the
 * set into an activity result.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.app.Activity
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
import com.ixvivik.animaltracker.presentation.databinding.FragmentSelectSpeciesBinding
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectSpeciesFilterAdapter
import com.ixvivik.animaltracker.presentation.ui.common.NavigationTitleProvider
import com.ixvivik.animaltracker.presentation.ui.common.OnBackPressed

/**
 * Picker for the species of the map filter. Back returns the selection to the caller under
 * SELECTED_SPECIE_IDS.
 */
class SelectSpeciesMapFilterFragment : BaseFragment(),
    SelectSpeciesFilterAdapter.SelectSpeciesFilterChanged, OnBackPressed, NavigationTitleProvider {

    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws outside that
     * span.
     */
    private var _binding: FragmentSelectSpeciesBinding? = null
    private val binding get() = _binding!!

    /**
     * A new adapter is made each time the view is created, and each one works on the same set.
     */
    private lateinit var adapter: SelectSpeciesFilterAdapter

    /**
     * The live selection shared with the adapter; it starts from the ids passed to newInstance.
     */
    private val selectedSpecieIds: MutableSet<String> = mutableSetOf()

    override val titleResId: Int = R.string.select_species

    override fun showsLogoWithTitle(): Boolean = false

    override fun getScreenName() =
        SelectSpeciesMapFilterFragment::class.simpleName ?: "SelectSpeciesMapFilterFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Saved state takes priority, so changes survive recreation. For example, arguments of [a]
        // and a later pick of b are saved as [a, b] and restored as both.
        val ids = savedInstanceState?.getStringArrayList(SELECTED_SPECIE_IDS)
            ?: arguments?.getStringArrayList(SELECTED_SPECIE_IDS)
        // Adding to a set collapses any duplicate ids; a missing list leaves the selection empty.
        ids?.let { selectedSpecieIds.addAll(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectSpeciesBinding.inflate(inflater, container, false)
        // Because the selection is held by the fragment, a recreated view shows the same picks.
        adapter = SelectSpeciesFilterAdapter(requireContext())
        with(binding.filterList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectSpeciesMapFilterFragment.adapter
        }
        // Null if the argument is missing, and passed on to the adapter as it is.
        val allSpecies = arguments?.getParcelableArrayList<FilterSelectionViewModel.SpecieFilterSelectionViewModel>(ALL_SPECIES)
        adapter.setSpecies(allSpecies, selectedSpecieIds, this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList, because that is the form the bundle stores.
        outState.putStringArrayList(SELECTED_SPECIE_IDS, ArrayList(selectedSpecieIds))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_select_species, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The reset item appears only while something is selected.
        menu.findItem(R.id.action_reset_selected_species)?.isVisible = selectedSpecieIds.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset_selected_species -> {
                // Clearing goes through the adapter, then the menu is rebuilt so the reset item
                // hides.
                adapter.clearSelectedSpecies()
                activity?.invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The parameter is not used, because the menu reads the field when it is rebuilt.
     */
    override fun onSelectedSpeciesChanged(selectedSpecieIds: Set<String>) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Sets the current selection as the activity result; the back press counts as handled.
     */
    override fun onBackPressed(activity: BaseActivity?): Boolean {
        val resultIntent = Intent().apply {
            putStringArrayListExtra(SELECTED_SPECIE_IDS, ArrayList(selectedSpecieIds))
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        // With no activity no result is set, and false leaves the back press unhandled.
        return activity != null
    }

    companion object {
        const val ALL_SPECIES = "ALL_SPECIES"
        const val SELECTED_SPECIE_IDS = "SELECTED_SPECIE_IDS"

        /**
         * Packs both lists into the arguments that onCreate and onCreateView read back.
         */
        fun newInstance(
            allSpecies: ArrayList<FilterSelectionViewModel.SpecieFilterSelectionViewModel>,
            selectedSpecieIds: ArrayList<String>
        ) = SelectSpeciesMapFilterFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ALL_SPECIES, allSpecies)
                putStringArrayList(SELECTED_SPECIE_IDS, selectedSpecieIds)
            }
        }
    }
}
