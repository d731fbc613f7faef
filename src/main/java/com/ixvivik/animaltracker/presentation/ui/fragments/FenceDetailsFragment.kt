/*
 * Shows one fence passed as a navigation argument: a mini map of its shape and a list of its
 * trigger configurations. Tapping the map or the edit button opens the fence drawing screen, while
 * the add button or a list item opens the trigger editing sheet. Results from that sheet arrive
 * through getNavigationResult under three string keys and are applied to the adapter. The adapter
 * holds the working list, which is also written to saved state, and it must exist before
 * onViewCreated registers those callbacks.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentFenceDetailsBinding
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel
import com.ixvivik.animaltracker.presentation.ui.adapters.FenceTriggerConfigurationAdapter
import com.ixvivik.animaltracker.presentation.ui.view.FenceMiniMapView
import com.mapbox.geojson.Geometry
import com.mapbox.maps.plugin.gestures.addOnMapClickListener

class FenceDetailsFragment : BaseFragment() {

    private var _binding: FragmentFenceDetailsBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used from onCreateView on.
     */
    private val binding get() = _binding!!
    private val args: FenceDetailsFragmentArgs by navArgs()
    /**
     * Must match the key read back in onCreateView, or restored edits are lost.
     */
    private val keyFenceTriggerConfigurations = "triggerConfigurations"
    /**
     * Replaced with a new instance on every onCreateView; onSaveInstanceState checks isInitialized
     * before reading it.
     */
    lateinit var adapter: FenceTriggerConfigurationAdapter

    /**
     * Saves the adapter's current items, not the fence argument, because the adapter holds edits
     * made in this screen; nothing is saved if no view has created the adapter yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::adapter.isInitialized) outState.putParcelableArrayList(
            keyFenceTriggerConfigurations,
            ArrayList(adapter.triggerConfigurationItems)
        )
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFenceDetailsBinding.inflate(inflater, container, false)

        val fenceMap = binding.fenceMap
        fenceMap.init(args.fence, object : FenceMiniMapView.FenceMiniMapListener {
            override fun onFenceReady(fence: Geometry) {
                //noop
            }
        }, binding.fenceMap.currentAnimaltrackerMapStyleUri())
        // Returning true marks the click as consumed, and it navigates the same way as the edit
        // button.
        fenceMap.mapboxMap.addOnMapClickListener {
            findNavController().navigate(
                FenceDetailsFragmentDirections.actionDrawFence(
                    args.fence.title,
                    args.fence
                )
            )
            true
        }

        binding.editFence.setOnClickListener {
            findNavController().navigate(
                FenceDetailsFragmentDirections.actionDrawFence(
                    args.fence.title,
                    args.fence
                )
            )
        }

        // Passes null instead of a configuration, unlike the item click, which passes the tapped
        // one.
        binding.addFenceTrigger.setOnClickListener {
            findNavController().navigate(
                FenceDetailsFragmentDirections.actionFenceTriggerConfEditBottomSheet(
                    args.fence,
                    null
                )
            )
        }

        binding.fenceTriggerConfigurations.apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(activity)
            // Items are taken from the saved bundle first, then from the previous adapter when
            // only the view was recreated, and last from the fence argument. For example, if a
            // trigger is added and the user opens the drawing screen and comes back, the new view
            // keeps that trigger rather than the argument's original list.
            this@FenceDetailsFragment.adapter = FenceTriggerConfigurationAdapter(
                savedInstanceState?.getParcelableArrayList(keyFenceTriggerConfigurations)
                    ?: if (this@FenceDetailsFragment::adapter.isInitialized) ArrayList(this@FenceDetailsFragment.adapter.triggerConfigurationItems)
                    else args.fence.triggerConfigurations.toMutableList(),
                object :
                    FenceTriggerConfigurationAdapter.OnFencesTriggerConfigurationItemClickListener {
                    override fun onFencesTriggerConfigurationItemClicked(triggerConfiguration: FenceTriggerConfigurationViewModel) {
                        findNavController().navigate(
                            FenceDetailsFragmentDirections.actionFenceTriggerConfEditBottomSheet(
                                args.fence,
                                triggerConfiguration
                            )
                        )
                    }
                }
            )

            binding.fenceTriggerConfigurations.apply {
                emptyView = binding.fenceTriggerConfigurationsEmptyState
                adapter = this@FenceDetailsFragment.adapter
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here, after onCreateView has assigned the adapter, because the callbacks use
        // it. A created configuration is appended, an updated one is replaced, and a deletion
        // passes only a String used to find the item to remove.
        getNavigationResult<FenceTriggerConfigurationViewModel>(
            R.id.fence_details,
            "createFenceTriggerConfiguration"
        ) {
            adapter.add(it)
        }

        getNavigationResult<FenceTriggerConfigurationViewModel>(
            R.id.fence_details,
            "updateFenceTriggerConfiguration"
        ) {
            adapter.update(it)
        }

        getNavigationResult<String>(R.id.fence_details, "deleteFenceTriggerConfiguration") {
            adapter.removeTriggerConfiguration(it)
        }
    }

    override fun getScreenName(): String {
        return "FenceDetailsFragment"
    }

}
