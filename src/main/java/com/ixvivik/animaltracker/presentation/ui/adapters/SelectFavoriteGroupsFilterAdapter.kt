/*
 * Shows favorite groups as a list of selectable rows sorted by name and keeps the set of chosen
 * group ids. A click on a row or on its radio button goes from the view holder to
 * handleFavoriteGroupClick. That method updates the id set and reports it through the callback,
 * and then the holder asks the adapter to redraw. In multi-selection mode a click toggles one id.
 * Otherwise a click replaces the whole set with that one id. Rows read the set each time they are
 * bound, so the checked state always comes from the set and not from the views.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButton
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout

class SelectFavoriteGroupsFilterAdapter(
    private val allowMultiSelection: Boolean = true,
    private val callback: SelectFavoriteGroupsFilterChanged
) : RecyclerView.Adapter<SelectFavoriteGroupsFilterAdapter.ViewHolder>() {

    private val favoriteGroups: ArrayList<FavoriteGroupFilterSelectionViewModel> = arrayListOf()

    private val _selectedFavoriteGroupIds: MutableSet<String> = mutableSetOf()
    val selectedFavoriteGroupIds: Set<String>
        get() = _selectedFavoriteGroupIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)

        return ViewHolder(
            view.inflate(
                R.layout.listitem_filter_favorite_groups,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(favoriteGroups[position])

    override fun getItemCount(): Int {
        return favoriteGroups.size
    }

    fun setFavoriteGroups(
        allFavoriteGroups: List<FavoriteGroupFilterSelectionViewModel>,
        selectedFavoriteGroupIds: Set<String>
    ) {
        favoriteGroups.clear()
        // Rows are indexed into this sorted copy, so positions follow name order rather than the
        // caller's order.
        favoriteGroups.addAll(allFavoriteGroups.sortedBy { it.groupName })

        // The ids are copied before the clear, because the caller may pass this adapter's own
        // selectedFavoriteGroupIds, which is the same set; clearing it first would empty the input
        // too.
        val newSelectedFavoriteGroupIds = selectedFavoriteGroupIds.toList()
        _selectedFavoriteGroupIds.clear()
        _selectedFavoriteGroupIds.addAll(newSelectedFavoriteGroupIds)

        // Every row must be rebound, since both the items and their checked states may have
        // changed.
        notifyDataSetChanged()
    }

    fun clearSelectedFavoriteGroups() {
        _selectedFavoriteGroupIds.clear()
        notifyDataSetChanged()
    }

    /**
     * In single-selection mode, clicking the group that is already selected returns early, so it
     * stays selected and no callback fires.
     */
    private fun handleFavoriteGroupClick(viewModel: FavoriteGroupFilterSelectionViewModel) {
        if (allowMultiSelection) {
            if (_selectedFavoriteGroupIds.contains(viewModel.groupId)) {
                _selectedFavoriteGroupIds.remove(viewModel.groupId)
            } else {
                _selectedFavoriteGroupIds.add(viewModel.groupId)
            }
        } else {
            if (_selectedFavoriteGroupIds.contains(viewModel.groupId)) {
                return
            }
            _selectedFavoriteGroupIds.apply {
                clear()
                add(viewModel.groupId)
            }
        }

        // The callback receives the adapter's live set, not a snapshot.
        callback.onSelectedFavoriteGroupsChanged(_selectedFavoriteGroupIds)
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener,
        CustomRadioButton.CustomRadioButtonCallback {

        private lateinit var item: FavoriteGroupFilterSelectionViewModel

        private val customRadioButton: CustomRadioButtonIconLayout =
            view.findViewById(R.id.filter_selected_icon)
        private val favoriteGroupName: TextView = view.findViewById(R.id.filter_name)
        private val favoriteGroupDescription: TextView =
            view.findViewById(R.id.filter_description)

        fun bind(viewModel: FavoriteGroupFilterSelectionViewModel) {

            item = viewModel

            favoriteGroupName.text = viewModel.groupName
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            favoriteGroupDescription.text = view.context.resources.getQuantityString(
                R.plurals.select_favorite_group_animal_count,
                item.favoriteIds.size,
                item.favoriteIds.size
            )
            customRadioButton.checked = _selectedFavoriteGroupIds.contains(viewModel.groupId)

            itemView.setOnClickListener(this)
            customRadioButton.callback = this
        }

        /**
         * Row clicks and radio button changes take the same path.
         */
        override fun onClick(v: View?) {
            handleFavoriteGroupClick(item)
            updateAfterChangedFavoriteGroupsFilterSelection()
        }

        /**
         * The selected argument is ignored; the current id set alone decides whether the group is
         * added or removed.
         */
        override fun onChangedCustomRadioButtonStatus(selected: Boolean) {
            handleFavoriteGroupClick(item)
            updateAfterChangedFavoriteGroupsFilterSelection()
        }

        private fun updateAfterChangedFavoriteGroupsFilterSelection() {
            if (allowMultiSelection) {
                notifyItemChanged(adapterPosition)
            } else {
                // In single-selection mode the previously checked row must also be unchecked, and
                // its position is not tracked, so the whole list is rebound.
                notifyDataSetChanged()
            }
        }
    }

    interface SelectFavoriteGroupsFilterChanged {
        fun onSelectedFavoriteGroupsChanged(selectedFavoriteGroupIds: Set<String>)
    }
}
