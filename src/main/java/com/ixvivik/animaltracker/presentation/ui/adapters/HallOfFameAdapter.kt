/*
 * Shows hall of fame entries in a RecyclerView, one row each, with a title, intro, reason and an
 * image loaded from a URL. Row taps go to the listener. The list is private, so setItems is the
 * only way to change it, and that method always replaces the whole content.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.squareup.picasso.Picasso

class HallOfFameAdapter(
        private val hallOfFameItems: MutableList<HallOfFameViewModel>,
        private val listener: OnHallOfFameOverviewItemClickListener
) : RecyclerView.Adapter<HallOfFameAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_hall_of_fame, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(hallOfFameItems[position])
    }

    override fun getItemCount(): Int = hallOfFameItems.size

    /**
     * Replaces the contents in place and asks for a full redraw.
     */
    fun setItems(items: List<HallOfFameViewModel>) {
        hallOfFameItems.clear()
        hallOfFameItems.addAll(items)
        notifyDataSetChanged()
    }


    /**
     * Looks up the four views once per holder and reuses them on every bind.
     */
    class ViewHolder(
            view: View,
            private val listener: OnHallOfFameOverviewItemClickListener
    ) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.hall_of_fame_title)
        private val intro: TextView = view.findViewById(R.id.hall_of_fame_intro)
        private val reason: TextView = view.findViewById(R.id.hall_of_fame_reason)
        private val image: ImageView = view.findViewById(R.id.hall_of_fame_image)

        fun bind(viewModel: HallOfFameViewModel) {
            title.text = viewModel.title
            reason.text = viewModel.reason
            intro.text = viewModel.intro

            // Picasso loads asynchronously and shows the avatar drawable while loading and on
            // failure. fit() waits for the ImageView's size and centerCrop fills it, cropping the
            // overflow. Loading into the same ImageView cancels any earlier request for it, so a
            // recycled row does not end up with an old image.
            Picasso.get()
                    .load(viewModel.imageUrl)
                    .placeholder(R.drawable.ic_no_image_avatar)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.ic_no_image_avatar)
                    .into(image)

            // The listener is replaced on each bind so the tap reports the entry the row shows
            // now.
            itemView.setOnClickListener { listener.onHallOfFameOverviewItemClicked(viewModel) }
        }
    }

    interface OnHallOfFameOverviewItemClickListener {
        fun onHallOfFameOverviewItemClicked(hallOfFameItem: HallOfFameViewModel)
    }
}
