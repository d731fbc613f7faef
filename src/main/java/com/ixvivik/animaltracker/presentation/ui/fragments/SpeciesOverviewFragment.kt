/*
 * Shows a list of species that can be searched, and swaps it for an empty-state message when the
 * presenter has nothing to show. The presenter gets this fragment as its View and calls back into
 * showSpecies or showNothing. Those two toggle the empty state through the hooks of
 * BaseFragmentWithEmptyState. onCreateView builds the RecyclerView, its adapter, its divider and,
 * when the layout has one, the fast scroller. After that, onViewStateRestored asks the presenter
 * for data, and each change to the search text is passed on to it.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentSpeciesOverviewBinding
import com.ixvivik.animaltracker.presentation.presenters.SpeciesListPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SpeciesAdapter
import com.google.common.collect.Lists
import com.reddit.indicatorfastscroll.FastScrollItemIndicator

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SpeciesOverviewFragment : BaseFragmentWithEmptyState(), SpeciesListPresenter.View {

    /**
     * Koin hands this fragment to the presenter as a parameter, and that is how the presenter's
     * view callbacks reach it.
     */
    private val mPresenter: SpeciesListPresenter by inject { parametersOf(this) }

    private var _binding: FragmentSpeciesOverviewBinding? = null

    /**
     * This is a non-null view of _binding. It throws if read before onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mAdapter: SpeciesAdapter

    companion object {

        /**
         * Attaches an empty arguments Bundle, because the fragment takes no parameters.
         */
        fun newInstance(): Fragment {
            val fragment = SpeciesOverviewFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    //`region` Android lifecycle

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpeciesOverviewBinding.inflate(inflater, container, false)

        // Without this call, onCreateOptionsMenu is never invoked and the search field is never
        // wired up.
        setHasOptionsMenu(true)

        binding.speciesList.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        binding.speciesList.layoutManager = mLayoutManager

        // Tapping a row opens the species detail screen for that item's id.
        mAdapter = SpeciesAdapter { speciesItem ->
            NamedToolbarActivity.startForSpeciesDetail(context, speciesItem.id)
        }
        binding.speciesList.adapter = mAdapter

        val dividerItemDecoration = DividerItemDecoration(binding.speciesList.context, mLayoutManager.orientation)
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(binding.speciesList.context, R.drawable.shape_list_divider)!!)
        binding.speciesList.addItemDecoration(dividerItemDecoration)

        // fastScroller is nullable in the generated binding, so it exists only in the layout
        // variants that declare it.
        if (binding.fastScroller != null) {
            setupFastScroll()
        }

        return binding.root
    }

    private fun setupFastScroll() {
        if (binding.fastScroller != null) {
            binding.fastScroller?.run {
                // Each adapter position maps to the uppercased first letter of its species name.
                // For example, "lion" shows the bubble "L".
                setupWithRecyclerView(binding.speciesList) { position ->
                    val species = mAdapter.getItem(position)
                    // Return a text to show in the popup bubble
                    val text = species.name.substring(0, 1).uppercase(Locale.getDefault())

                    FastScrollItemIndicator.Text(
                        text
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_species_overview, menu)

        val searchMenuItem = menu.findItem(R.id.action_species_search)
        setSearchMenuItem(searchMenuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setSearchMenuItem(menuItem: MenuItem) {
        val searchView = menuItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning true consumes the submit without further action. Filtering already happens
            // as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // Every edit is forwarded, including the empty string when the field is cleared.
                mPresenter.onSearch(newText)

                return true
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after each view creation or restore, so the list is reloaded every time the view
        // comes back.
        mPresenter.loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    //`endregion`

    //`region` Screenable

    override fun getScreenName(): String {
        return "SpeciesOverviewFragment"
    }

    //`endregion`

    //`region` View interface

    override fun showSpecies(species: List<SpeciesViewModel>) {
        // The empty state is turned off before the adapter receives the list.
        manageEmptyState(false)
        mAdapter.setSpeciesList(species)
    }

    //`endregion`

    //`region` BaseFragmentWithEmptyState

    override fun showNothing() {
        manageEmptyState(true)
    }

    override fun viewsToHideInEmptyState(): List<View> {
        // In the empty state, only the list is hidden.
        return Lists.newArrayList<View>(binding.speciesList)
    }

    override fun emptyStateView(): EmptyStateView {
        return EmptyStateView(binding.emptyContainer, binding.emptyStateText, binding.emptyStateIcon)
    }

    override fun emptyStateIconResourceId(): Int {
        return R.drawable.ic_species_black_24dp
    }

    override fun emptyStateMessageResourceId(): Int {
        return R.string.species_overview_empty_state
    }

    override fun provideProgressView(): View? {
        // Returns null unless the host is MainActivity, so no progress view is shown in any other
        // host.
        return (activity as? MainActivity)?.progressIndicator()
    }

    override fun menuItemIdsToHideInEmptyState(): List<Int?>? {
        // No menu item ids are supplied for hiding in the empty state.
        return null
    }
    //`endregion`

}
