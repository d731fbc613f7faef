/*
 * Shows a list of map objects inside a view that slides up as a bottom sheet from its
 * CoordinatorLayout parent. Callers first pass a callback through initBottomSheetBehavior. They
 * then fill the list with animals and places through updateContent and show or hide the sheet with
 * expand and hide. This view acts as the adapter's click listener, so a tapped row's id and type
 * come back here and are passed on to the callback.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.adapters.MapCollisionAdapter
import com.ixvivik.animaltracker.presentation.ui.adapters.MapCollisionAdapter.MapCollisionViewModel
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.view_map_collision_bottom_sheet.view.*

class MapCollisionBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet),
    MapCollisionAdapter.OnCollisionItemClickListener {

    // Starts empty and is refilled by updateContent; this view itself receives the item clicks.
    private val mAdapter = MapCollisionAdapter(emptyList(), this)

    // Assigned only in initBottomSheetBehavior, so expand, hide and isExpand throw
    // UninitializedPropertyAccessException if called before it.
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    // Stays null until initBottomSheetBehavior runs, so row clicks before then are dropped.
    private var mCallback: MapCollisionBottomSheetCallback? = null

    interface MapCollisionBottomSheetCallback {
        fun onColliedMapObjectSelected(objectId: String, objectType: MapCollisionViewModel.Type)
    }

    init {
        inflate(context, R.layout.view_map_collision_bottom_sheet, this)
        collision_list.layoutManager = LinearLayoutManager(collision_list.context)
        collision_list.adapter = mAdapter
    }

    // Any parent other than CoordinatorLayout throws IllegalStateException and leaves both the
    // callback and the behavior unset.
    fun initBottomSheetBehavior(parent: ViewParent, callback: MapCollisionBottomSheetCallback) {
        when (parent) {
            is CoordinatorLayout -> {
                mCallback = callback
                // The cast needs this view to already sit under the CoordinatorLayout, so that its
                // layout params are of that type.
                val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                mBottomSheetBehavior = BottomSheetBehavior()
                with(mBottomSheetBehavior) {
                    // Must be set before the hidden state below, because the behavior only accepts
                    // hiding when hideable is true.
                    isHideable = true
                }
                layoutParams.behavior = mBottomSheetBehavior
                with(mBottomSheetBehavior) {
                    // The sheet starts out hidden and appears only once expand is called.
                    state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            else -> error("Parent of this bottom sheet must be a CoordinatorLayout! Was ${parent::class.java}")
        }
    }

    fun expand() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hide() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Collapsed, dragging and settling states all report false.
    fun isExpand(): Boolean {
        return mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    // Builds one row per animal and one per place; an animal whose specie is null gets an empty
    // subtitle.
    fun updateContent(colliedAnimals: List<AnimalViewModel>, colliedPlaces: List<PlaceViewModel>) {
        val mappedAnimals = colliedAnimals.map { animal ->
            val animalViewModel = MapCollisionViewModel(
                animal.id,
                animal.name,
                MapCollisionViewModel.Type.ANIMAL,
                animal.specie?.latinName.orEmpty(),
                ImageLoader.findImageUrl(animal)
            )
            animalViewModel
        }
        val mappedPlaces = colliedPlaces.map { place ->
            val placeViewModel = MapCollisionViewModel(
                place.id,
                place.title,
                MapCollisionViewModel.Type.PLACE,
                place.placeTypeTitle,
                place.iconUrl
            )
            placeViewModel
        }
        // Animals come first, then places, each in the order given; two empty inputs produce an
        // empty list.
        mAdapter.setItems(listOf(mappedAnimals, mappedPlaces).flatten())
    }

    override fun onCollisionItemClicked(objectId: String, objectType: MapCollisionViewModel.Type) {
        mCallback?.onColliedMapObjectSelected(objectId, objectType)
    }
}
