/*
 * Builds one scrollable list of the animals, places and fences passed in through the navigation
 * arguments, and lets the user pick one of them. map() turns the three argument collections into
 * adapter rows, and onCreateView hands those rows to the list. A tap comes back through
 * onCollisionItemClicked, which posts the picked id as a navigation result under a key for its
 * type and then closes the sheet.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewMapCollisionBottomSheetBinding
import com.ixvivik.animaltracker.presentation.ui.adapters.MapCollisionAdapter
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.fragments.BaseBottomSheetDialogFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult

class MapCollisionBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), MapCollisionAdapter.OnCollisionItemClickListener {

    private lateinit var mAdapter: MapCollisionAdapter

    private var _binding: ViewMapCollisionBottomSheetBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val args: MapCollisionBottomSheetDialogFragmentArgs by navArgs()

    /**
     * Keys under which the chosen id is posted as a navigation result, one per row type; the
     * receiving screen must read the same names.
     */
    companion object {
        const val selectAnimalId = "selectAnimalId"
        const val selectPlaceId = "selectPlaceId"
        const val selectFenceId = "selectFenceId"
    }

    /**
     * Returns null because the sheet lists several objects rather than one entity.
     */
    override fun entityId(): String? = null

    /**
     * Rows come out animals first, then places, then fences. A null argument adds no rows, so two
     * animals, null places and one fence give three rows.
     */
    private fun map(): List<MapCollisionAdapter.MapCollisionViewModel> {
        return listOf(
            args.colliedAnimals?.map {
                MapCollisionAdapter.MapCollisionViewModel(
                    it.id,
                    it.name,
                    MapCollisionAdapter.MapCollisionViewModel.Type.ANIMAL,
                    it.specie?.latinName.orEmpty(),
                    ImageLoader.findImageUrl(it)
                )
            }.orEmpty(),
            args.colliedPlaces?.map {
                MapCollisionAdapter.MapCollisionViewModel(
                    it.id,
                    it.title,
                    MapCollisionAdapter.MapCollisionViewModel.Type.PLACE,
                    it.placeTypeTitle,
                    it.iconUrl
                )
            }.orEmpty(),
            args.colliedFences?.map {
                // Fences have no subtitle or image of their own, so every fence row gets the
                // shared fence title string and a null image.
                MapCollisionAdapter.MapCollisionViewModel(
                    it.id,
                    it.title,
                    MapCollisionAdapter.MapCollisionViewModel.Type.FENCE,
                    getString(R.string.title_fence),
                    null
                )
            }.orEmpty(),
        ).flatten()
    }

    /**
     * The result is set before dismiss() so the id is posted ahead of closing the sheet.
     */
    override fun onCollisionItemClicked(objectId: String, objectType: MapCollisionAdapter.MapCollisionViewModel.Type) {
        when (objectType) {
            MapCollisionAdapter.MapCollisionViewModel.Type.ANIMAL -> setNavigationResult(selectAnimalId, objectId)
            MapCollisionAdapter.MapCollisionViewModel.Type.PLACE -> setNavigationResult(selectPlaceId, objectId)
            MapCollisionAdapter.MapCollisionViewModel.Type.FENCE -> setNavigationResult(selectFenceId, objectId)
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The row list is rebuilt from the arguments every time the view is created.
        mAdapter = MapCollisionAdapter(map(), this)
        _binding = ViewMapCollisionBottomSheetBinding.inflate(inflater, container, false)
        binding.collisionList.adapter = mAdapter
        return binding.root
    }

}
