/*
 * Shows fences as list rows that each hold a title, an action menu, a mini map and an area label.
 * The adapter owns the mutable list passed in and mutates it in setItems and removeFence. Binding
 * initializes the mini map, and once the fence geometry is ready its area is computed with Turf
 * and written in the default locale's number format. Taps on the row or the map report an item
 * click to the listener, and taps on the menu view report a menu click.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.ui.view.FenceMiniMapView
import com.mapbox.geojson.Geometry
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.turf.TurfMeasurement
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

/**
 * An adapter for handling one type of list items used on the fences overview screen.
 */
class FenceAdapter(
    private val fenceItems: MutableList<FenceViewModel>,
    private val listener: OnFencesOverviewItemClickListener
) : RecyclerView.Adapter<FenceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.listitem_fence, parent, false
        )

        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(fenceItems[position])
    }

    override fun getItemCount() = fenceItems.size

    /**
     * Replaces the whole list and redraws every row, since no item-level diff is computed.
     */
    fun setItems(items: List<FenceViewModel>) {
        fenceItems.clear()
        fenceItems.addAll(items)

        notifyDataSetChanged()
    }

    /**
     * Removes only the first fence with a matching id and returns the remaining count, e.g. 3
     * items with a known id returns 2, and an unknown id returns 3 with nothing changed.
     */
    fun removeFence(fenceId: String): Int {
        val index = fenceItems.indexOfFirst { it.id == fenceId }
        if (index > -1) {
            fenceItems.removeAt(index)
            notifyItemRemoved(index)
        }

        return fenceItems.size
    }

    interface OnFencesOverviewItemClickListener {
        fun onFencesOverviewItemClicked(fenceItem: FenceViewModel)
        fun onFencesOverviewItemMenuClicked(fenceItem: FenceViewModel)
    }

    class ViewHolder(
        view: View,
        private val listener: OnFencesOverviewItemClickListener
    ) : RecyclerView.ViewHolder(view) {
        private val fenceMap: FenceMiniMapView = view.findViewById(R.id.fence_map)
        private val title: TextView = view.findViewById(R.id.fence_title)
        private val actionMenu: View = view.findViewById(R.id.fence_actions)
        private val fenceArea: TextView = view.findViewById(R.id.fence_area_m2)
        /**
         * Remembers the map click listener added on the last bind, so a recycled holder can remove
         * it before adding one for the new item; otherwise map clicks would also report the old
         * item.
         */
        private var mapClickListener: OnMapClickListener? = null

        @SuppressLint("SetTextI18n")
        fun bind(viewModel: FenceViewModel) {
            title.text = viewModel.title

            actionMenu.setOnClickListener {
                listener.onFencesOverviewItemMenuClicked(viewModel)
            }

            fenceMap.init(viewModel, object : FenceMiniMapView.FenceMiniMapListener {
                override fun onFenceReady(fence: Geometry) {
                    // Turf returns the geometry's area in square meters as a double, e.g. 1234.6
                    // is rounded to 1235 and formatted as "1,235" in an English locale.
                    val areaSquareMeters = TurfMeasurement.area(fence)
                    val roundedArea = areaSquareMeters.roundToLong()
                    val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
                    val formattedArea = formatter.format(roundedArea)
                    fenceArea.text = fenceArea.resources.getString(R.string.fence_area_square_meters, formattedArea)
                }

            })

            mapClickListener?.let { fenceMap.mapboxMap.removeOnMapClickListener(it) }
            val clickListener = OnMapClickListener {
                listener.onFencesOverviewItemClicked(viewModel)
                // Returning true marks the map click as handled.
                true
            }
            fenceMap.mapboxMap.addOnMapClickListener(clickListener)
            mapClickListener = clickListener

            itemView.setOnClickListener {
                listener.onFencesOverviewItemClicked(viewModel)
            }
        }
    }
}
