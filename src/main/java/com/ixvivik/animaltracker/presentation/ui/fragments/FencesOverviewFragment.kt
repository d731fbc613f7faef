/*
 * Lists the user's fences and routes taps to drawing a new fence, fence details or a menu sheet.
 * onCreateView builds the binding, the click handlers and an empty FenceAdapter. onResume asks the
 * injected presenter for data, which comes back through showFencesOverview, showNothing,
 * onFenceDeleted and notLoggedIn. A delete request made on another destination returns as a
 * "deleteFence" navigation result, which onViewCreated passes to the presenter. The presenter's
 * onFenceDeleted reply shrinks the adapter and switches to the empty state once nothing is left.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentFencesOverviewBinding
import com.ixvivik.animaltracker.presentation.presenters.FencesOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.ui.adapters.FenceAdapter
import com.ixvivik.animaltracker.presentation.ui.adapters.FenceFooterAdapter
import com.ixvivik.animaltracker.presentation.ui.adapters.SpaceItemAdapter
import com.google.common.collect.Lists
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FencesOverviewFragment : BaseFragmentWithEmptyState(), FencesOverviewPresenter.View {

    override fun getScreenName(): String = FencesOverviewFragment.javaClass.name

    lateinit var mAdapter: FenceAdapter

    /**
     * Koin resolves this lazily on first use and passes this fragment as the presenter's view
     * parameter.
     */
    private val presenter: FencesOverviewPresenter by inject { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFencesOverviewBinding.inflate(inflater, container, false)

        binding.createFence.setOnClickListener {
            findNavController().navigate(
                FencesOverviewFragmentDirections.actionDrawNewFence(null, null)
            )
        }

        // Tapping the empty-state area starts the same new-fence flow as the create button.
        binding.emptyStateInclude.root.setOnClickListener {
            findNavController().navigate(
                FencesOverviewFragmentDirections.actionDrawNewFence(null, null)
            )
        }

        val mLayoutManager = LinearLayoutManager(activity)
        binding.fencesList.layoutManager = mLayoutManager
        // The adapter starts with an empty list; items arrive only when the presenter calls
        // showFencesOverview.
        mAdapter = FenceAdapter(ArrayList(), object : FenceAdapter.OnFencesOverviewItemClickListener {
            override fun onFencesOverviewItemClicked(fenceItem: FenceViewModel) {
                findNavController().navigate(
                    FencesOverviewFragmentDirections.actionFenceDetails(fenceItem.title, fenceItem)
                )
            }

            override fun onFencesOverviewItemMenuClicked(fenceItem: FenceViewModel) {
                findNavController().navigate(
                    FencesOverviewFragmentDirections.actionFenceOverviewBottomSheet(fenceItem)
                )
            }
        })

        binding.fencesList.adapter = mAdapter

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listens on this fragment's own back stack entry, so a String id stored under
        // "deleteFence" by the destination opened above it is handled once this screen resumes.
        getNavigationResult<String>(R.id.fences_overview_fragment, "deleteFence") {
            deleteFence(it)
        }
    }

    override fun emptyStateMessageResourceId(): Int = R.string.fences_overview_empty_state

    override fun menuItemIdsToHideInEmptyState(): List<Int>? = null

    override fun viewsToHideInEmptyState(): List<View> = Lists.newArrayList<View>(binding.fencesList)

    override fun emptyStateView(): EmptyStateView = EmptyStateView(
        emptyStateContainer = binding.emptyStateInclude.root,
        emptyStateText = binding.emptyStateInclude.emptyStateText,
        emptyStateIcon = binding.emptyStateInclude.emptyStateIcon
    )
    override fun emptyStateIconResourceId(): Int = R.drawable.ic_fence

    private fun deleteFence(fenceId: String) = presenter.deleteFence(fenceId)

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so changes made on other screens appear when the user returns
        // here.
        presenter.getFencesOverview(requireContext())
    }

    private var _binding: FragmentFencesOverviewBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /** [FencesOverviewPresenter.View] **/
    override fun showFencesOverview(overview: List<FenceViewModel>) {
        // Copies the list so the adapter keeps no reference to the caller's.
        mAdapter.setItems(overview.toList())
        manageEmptyState(false)
        // A non-empty list is wrapped with a spacer and a footer after the fences; an empty one
        // gets the plain adapter, so no footer shows.
        if (overview.isNotEmpty()) {
            binding.fencesList.adapter = ConcatAdapter(mAdapter, SpaceItemAdapter(2), FenceFooterAdapter())
        } else {
            binding.fencesList.adapter = mAdapter
        }
    }

    override fun showNothing() = manageEmptyState(true)

    override fun onFenceDeleted(fenceId: String) {
        // A return of 0 from removeFence is treated as nothing left to show, so the empty state
        // takes over.
        if (mAdapter.removeFence(fenceId) == 0) {
            showNothing()
        }
    }

    override fun notLoggedIn() {
        // Leaves this screen by navigating up when the presenter reports no login.
        NavUtils.navigateUpFromSameTask(requireActivity())
    }

    companion object {
        fun newInstance(): Fragment {
            val fragment = FencesOverviewFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
