/*
 * Shows hall-of-fame entries in a vertical RecyclerView and opens a tapped entry's content URL in
 * a web-view activity titled with the entry's title. The host activity must implement
 * HallOfFameOverviewFragmentCallback; onAttach stores it, and onCreateView then uses it to set the
 * toolbar title. On each resume the fragment asks the injected presenter for data. The presenter
 * answers through showHallOfFameOverview, which fills the adapter, or showNothing, which switches
 * to the empty state built from the included empty-state layout.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentHallOfFameOverviewBinding
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.HallOfFameAdapter
import com.google.common.collect.Lists
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HallOfFameOverviewFragment : BaseFragmentWithEmptyState(), HallOfFameOverviewPresenter.View {
    private var _binding: FragmentHallOfFameOverviewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Koin builds the presenter lazily with this fragment as its View, so the first access in
     * onResume creates it.
     */
    private val presenter: HallOfFameOverviewPresenter by inject { parametersOf(this) }

    /**
     * Assigned in onCreateView, so presenter callbacks arriving before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: HallOfFameAdapter

    lateinit var callback: HallOfFameOverviewFragmentCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHallOfFameOverviewBinding.inflate(inflater, container, false)

        // Relies on callback already being set, since onAttach runs before onCreateView.
        callback.updateToolbarTitle(resources.getString(R.string.title_hall_of_fame_overview))

        binding.hallOfFameList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        binding.hallOfFameList.layoutManager = layoutManager

        // Starts empty; rows appear only once the presenter calls showHallOfFameOverview.
        mAdapter = HallOfFameAdapter(
            ArrayList(),
            object : HallOfFameAdapter.OnHallOfFameOverviewItemClickListener {
                override fun onHallOfFameOverviewItemClicked(hallOfFameItem: HallOfFameViewModel) {
                    startActivity(
                        NamedToolbarActivity.intentForWebView(
                            context,
                            hallOfFameItem.contentUrl,
                            hallOfFameItem.title,
                        ),
                    )
                }
            },
        )
        binding.hallOfFameList.adapter = mAdapter

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from an opened entry.
        presenter.getHallOfFameOverview()
    }

    override fun onAttach(context: Context) {
        try {
            // The cast happens before super.onAttach; a host without the interface fails with a
            // message naming the activity.
            callback = requireActivity() as HallOfFameOverviewFragmentCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement HallOfFameOverviewFragmentCallback")
        }
        super.onAttach(context)
    }

    override fun getScreenName(): String = HallOfFameOverviewFragment.javaClass.name

    override fun viewsToHideInEmptyState(): List<View?> =
        Lists.newArrayList<View?>(binding.hallOfFameList)

    override fun emptyStateView(): EmptyStateView {
        val emptyStateViewBinding = binding.emptyStateInclude
        return EmptyStateView(
            emptyStateViewBinding.root,
            emptyStateViewBinding.emptyStateText,
            emptyStateViewBinding.emptyStateIcon,
        )
    }

    override fun emptyStateIconResourceId() = R.drawable.ic_hall_of_fame

    override fun emptyStateMessageResourceId() = R.string.hall_of_fame_overview_empty_state

    override fun menuItemIdsToHideInEmptyState(): List<Int>? = null

    override fun showHallOfFameOverview(overview: List<HallOfFameViewModel>) {
        // Passes a fresh copy so later changes to the presenter's list do not reach the adapter.
        mAdapter.setItems(overview.toList())
        manageEmptyState(false)
    }

    override fun showNothing() {
        // Passes true, in contrast to false when entries arrive.
        manageEmptyState(true)
    }

    interface HallOfFameOverviewFragmentCallback {
        fun updateToolbarTitle(title: String)
    }

    companion object {
        fun newInstance(): Fragment = HallOfFameOverviewFragment().apply {
            // Gives the fragment an empty, non-null arguments Bundle.
            arguments = Bundle()
        }
    }
}
