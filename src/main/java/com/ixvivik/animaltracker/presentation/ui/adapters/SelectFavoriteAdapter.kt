/*
 * Lets the user toggle which favorites are selected, starting from a given list of ids.
 * selectedFavoriteIds is the shared state: it begins as a copy of favoriteIdsOfGroup and is read
 * back by the caller. A tap on a row, or a change of its radio button, sends the holder's position
 * to a lambda made in onCreateViewHolder. That lambda adds or removes the animal id and calls
 * notifyItemChanged, so onBindViewHolder redraws the row with its new checked state.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButton
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout

class SelectFavoriteAdapter(
        private val favorites: List<FavoriteViewModel>,
        favoriteIdsOfGroup: List<String>)
    : RecyclerView.Adapter<SelectFavoriteAdapter.ViewHolder>() {

    /**
     * This is a new mutable list, so toggling never changes the caller's favoriteIdsOfGroup.
     */
    val selectedFavoriteIds = favoriteIdsOfGroup.toMutableList()

    class ViewHolder(itemView: View, private val onDataSetChanged: (Int) -> Unit)
        : RecyclerView.ViewHolder(itemView), CustomRadioButton.CustomRadioButtonCallback {

        private val selectedIndicator: CustomRadioButtonIconLayout
        private val favoriteName: TextView
        private val favoriteSpeciesName: TextView

        init {
            selectedIndicator = itemView.findViewById(R.id.favorite_selected_icon)
            favoriteName = itemView.findViewById(R.id.favorite_name)
            favoriteSpeciesName = itemView.findViewById(R.id.favorite_species_name)
        }

        /**
         * @param favorite represents the data from a single item
         */
        fun bind(favorite: FavoriteViewModel, selected: Boolean) {
            favoriteName.text = favorite.animal.name
            // A favorite with no specie gives a null text here.
            favoriteSpeciesName.text = favorite.animal.specie?.name
            selectedIndicator.checked = selected

            itemView.setOnClickListener {
                updateAfterChangedSelection()
            }

            selectedIndicator.callback = this
        }

        override fun onChangedCustomRadioButtonStatus(selected: Boolean) {
            updateAfterChangedSelection()
        }

        private fun updateAfterChangedSelection() {
            // The position is NO_POSITION while the holder is detached or its removal is pending;
            // without this check favorites[-1] would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onDataSetChanged(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_favorite_selection, parent, false)
        return ViewHolder(v) { position ->
            val selectedFavorite = favorites[position]
            val existingSelectedFavorite = selectedFavoriteIds.indexOfFirst { selectedFavorite.animal.id == it }

            // indexOfFirst gives -1 when the id is absent. If ids ["a","b"] are selected and "b"
            // is tapped, index 1 is removed; if "c" is tapped, it is appended.
            if (existingSelectedFavorite > -1) {
                selectedFavoriteIds.removeAt(existingSelectedFavorite) ?: selectedFavoriteIds.add(selectedFavorite.animal.id)
            } else {
                selectedFavoriteIds.add(selectedFavorite.animal.id)
            }
            // Only the tapped row is rebound, and its checked flag comes from the updated list.
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row is checked when its animal id is in selectedFavoriteIds; contains scans the
        // whole list on each bind.
        holder.bind(favorites[position], selectedFavoriteIds.contains(favorites[position].animal.id))
    }

    override fun getItemCount(): Int {
        return favorites.size
    }
}
