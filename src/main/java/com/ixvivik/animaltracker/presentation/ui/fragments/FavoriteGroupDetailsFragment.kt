/*
 * Lets the user choose which favorites belong to a favorite group passed in as a navigation
 * argument. onViewCreated titles the action bar with the group name and asks the presenter for all
 * favorites; the presenter answers through onFavoritesRetrieved, which builds the selection
 * adapter. The done menu item sends the chosen animal ids to the presenter, and
 * onFavoriteGroupUpdated then returns to the previous screen.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentFavoriteGroupDetailsBinding
import com.ixvivik.animaltracker.presentation.presenters.FavoriteGroupDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectFavoriteAdapter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FavoriteGroupDetailsFragment : BaseFragment(), FavoriteGroupDetailsPresenter.View {

    /**
     * Injected lazily with this fragment as a parameter, so the presenter can call back through
     * the View methods below.
     */
    private val presenter: FavoriteGroupDetailsPresenter by inject { parametersOf(this) }

    lateinit var adapter: SelectFavoriteAdapter

    private val args: FavoriteGroupDetailsFragmentArgs by navArgs()

    private var _binding: FragmentFavoriteGroupDetailsBinding? = null
    /**
     * Non-null only once onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun getScreenName(): String = "FavoriteGroupDetails"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFavoriteGroupDetailsBinding.inflate(inflater, container, false)
        binding.favoriteList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
        }

        // Without this call, onCreateOptionsMenu is not invoked and the done action never appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // Outside MainActivity the title is left unchanged.
        val actionBar = if (activity is MainActivity) activity.supportActionBar else null
        actionBar?.title = args.favoriteGroup.groupName

        // The result arrives later through onFavoritesRetrieved, not as a return value.
        presenter.getAllFavorites()
    }

    override fun onFavoritesRetrieved(favorites: List<FavoriteViewModel>) {

        // Animals already in the group start out selected
        val selectedFavoriteIds = args.favoriteGroup.favorites.map { it.animal.id }
        // A new adapter replaces the old one, and its current selection, each time favorites
        // arrive.
        adapter = SelectFavoriteAdapter(favorites, selectedFavoriteIds)
        binding.favoriteList.adapter = adapter
    }

    override fun onFavoriteGroupUpdated() {
        findNavController().navigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_favorite_group_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.action_favorite_group_selection_done -> {
                // Ignored until favorites have arrived and the adapter has been set.
                if (::adapter.isInitialized) updateGroup()
                // Consumes the click even when nothing is saved.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun updateGroup() {
        // With a null groupId nothing is saved and no navigation follows; toSet drops duplicate
        // ids.
        args.favoriteGroup.groupId?.let { groupId ->
            presenter.updateFavoriteGroup(groupId, adapter.selectedFavoriteIds.toSet())
        }
    }
}
