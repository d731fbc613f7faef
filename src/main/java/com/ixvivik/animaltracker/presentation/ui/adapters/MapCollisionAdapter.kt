/*
 * Shows a list of map items (animals, places and fences), each with a title, a second label and an
 * image picked by its type, and reports which item was tapped. setItems replaces the data and
 * sorts it by type and then by title. Items passed to the constructor are shown in the order
 * given. onCreateViewHolder inflates one row layout per holder and hands it the shared listener.
 * onBindViewHolder passes the item at that position to the holder's bind.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.R
import com.squareup.picasso.Picasso

class MapCollisionAdapter(
        private var items: List<MapCollisionViewModel> = listOf(),
        private val listener: OnCollisionItemClickListener)
    : RecyclerView.Adapter<MapCollisionAdapter.ViewHolder>() {

    /**
     * Row data; id and type are what a click reports, and imageUrl is only read for ANIMAL and
     * PLACE rows.
     */
    data class MapCollisionViewModel(
            val id: String,
            val title: String,
            val type: Type,
            val distinguishLabel: String,
            val imageUrl: String? = null) {

        /**
         * The declaration order sets the sort order in setItems, because enums compare by ordinal:
         * animals first, then places, then fences.
         */
        enum class Type {
            ANIMAL, PLACE, FENCE
        }
    }

    interface OnCollisionItemClickListener {

        fun onCollisionItemClicked(objectId: String, objectType: MapCollisionViewModel.Type)

    }

    class ViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val listener: OnCollisionItemClickListener) :
            RecyclerView.ViewHolder(inflater.inflate(R.layout.listitem_map_collision, parent, false)) {

        /**
         * These stay null if the inflated layout lacks the id, and the safe calls in bind then
         * skip that view.
         */
        private var mCollisionName: TextView? = null
        private var mCollisionSecondLine: TextView? = null
        private var mCollisionImage: ImageView? = null

        init {
            mCollisionName = itemView.findViewById(R.id.collision_name)
            mCollisionSecondLine = itemView.findViewById(R.id.collision_scnd_line)
            mCollisionImage = itemView.findViewById(R.id.collision_image)
        }

        /**
         * @param viewModel represents the data from a single item
         */
        fun bind(viewModel: MapCollisionViewModel) {
            mCollisionName?.text = viewModel.title
            mCollisionSecondLine?.text = viewModel.distinguishLabel
            // Animals and places load imageUrl and fall back to their own default marker, which is
            // also shown while loading; Picasso shows the placeholder when the URL is null. Fences
            // always show the bundled fence drawable.
            mCollisionImage?.let {
                when (viewModel.type) {
                    MapCollisionViewModel.Type.ANIMAL -> {
                        Picasso.get()
                                .load(viewModel.imageUrl)
                                .placeholder(R.drawable.ic_map_marker_default)
                                .error(R.drawable.ic_map_marker_default)
                                .into(it)
                    }
                    MapCollisionViewModel.Type.PLACE -> {
                        Picasso.get()
                                .load(viewModel.imageUrl)
                                .placeholder(R.drawable.ic_map_marker_place_default)
                                .error(R.drawable.ic_map_marker_place_default)
                                .into(it)
                    }
                    MapCollisionViewModel.Type.FENCE -> {
                        Picasso.get()
                                .load(R.drawable.ic_fence)
                                .placeholder(R.drawable.ic_fence)
                                .error(R.drawable.ic_fence)
                                .into(it)
                    }
                }
            }

            // The click listener is set again on every bind, because holders are recycled and each
            // must report the item it currently shows.
            itemView.setOnClickListener {
                listener.onCollisionItemClicked(viewModel.id, viewModel.type)
            }
        }
    }

    fun setItems(items: List<MapCollisionViewModel>) {
        // For example, items FENCE "A", ANIMAL "Zed" and ANIMAL "Bo" become Bo, Zed, A: first by
        // type, then by title.
        this.items = items.sortedWith(compareBy({ it.type }, { it.title }))
        // Every row is rebound, since the sort can move any item.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context), parent, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
