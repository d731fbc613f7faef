/*
 * Supplies an expandable list with favorite groups as parent rows and each group's favorites as
 * child rows. The adapter keeps the list it was given and edits it in place. Every change method
 * ends with notifyDataSetChanged. Ids are plain positions and hasStableIds is false, so nothing
 * links a row to an item across changes. Group rows show the name and favorite count, and they
 * pass both row taps and menu taps to the FavoriteGroupMenuListener. Child rows show the animal
 * image, name and species, and a details block when there is a positive 24-hour distance.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.google.android.material.chip.Chip

class GroupedFavoriteAdapter(
    val favoriteGroups: MutableList<FavoriteGroupViewModel>,
    private val favoriteGroupMenuListener: FavoriteGroupMenuListener,
    private val context: Context
) : BaseExpandableListAdapter() {

    fun setGroupedFavorites(groupedFavorites: List<FavoriteGroupViewModel>) {
        favoriteGroups.clear()
        favoriteGroups.addAll(groupedFavorites)
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Any = favoriteGroups[groupPosition]

    override fun getGroupCount(): Int = favoriteGroups.size

    /**
     * Finds the group by groupId and replaces it. An unknown id leaves the list unchanged, but the
     * redraw is still sent. The new group may carry a different groupId, and later lookups use
     * that one.
     */
    fun updateGroup(groupId: String, group: FavoriteGroupViewModel) {
        val groupPos = favoriteGroups.indexOfFirst { it.groupId == groupId }
            .takeIf { position -> position > -1 }

        groupPos?.let {
            favoriteGroups[groupPos] = group
        }
        notifyDataSetChanged()
    }

    /**
     * Removes the first group whose groupId matches. An unknown id changes nothing but still
     * triggers a redraw.
     */
    fun removeGroup(groupId: String) {
        val groupPos = favoriteGroups.indexOfFirst { it.groupId == groupId }
            .takeIf { position -> position > -1 }

        groupPos?.let {
            favoriteGroups.removeAt(groupPos)
        }
        notifyDataSetChanged()
    }

    override fun getChildrenCount(groupPosition: Int): Int = favoriteGroups[groupPosition].favorites.size

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        favoriteGroups[groupPosition].favorites[childPosition]

    /**
     * Ids follow position. Removing group 1 of 3 therefore gives the former group 2 the id 1.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val group = getGroup(groupPosition) as FavoriteGroupViewModel
        // Reuses convertView when one is given. Otherwise it inflates with no parent, so the
        // layout params on the layout's root are not applied.
        val v = convertView
            ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.listitem_grouped_favorite_group, null)

        v.findViewById<TextView>(R.id.favoriteGroupName).text = group.groupName
        v.findViewById<Chip>(R.id.favoriteGroupCnt).text = group.favorites.size.toString()
        // Both click listeners are set again on every call. A reused view therefore acts on the
        // current group and captures the current groupPosition.
        v.findViewById<ImageView>(R.id.favoriteGroupActionMenu).setOnClickListener {
            favoriteGroupMenuListener.onFavoriteGroupMenuClicked(group)
        }
        v.setOnClickListener {
            favoriteGroupMenuListener.onFavoriteGroupClicked(groupPosition, group)
        }
        return v
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val favorite = getChild(groupPosition, childPosition) as FavoriteViewModel
        val v = convertView
            ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.listitem_favorite, null)

        ImageLoader.loadAnimalImage(favorite.animal, v.findViewById<ImageView>(R.id.favorite_image))

        v.findViewById<TextView>(R.id.favorite_name).text = favorite.animal.name
        // A null species shows an empty name instead of the previous row's text.
        v.findViewById<TextView>(R.id.favorite_species_name).text = favorite.animal.specie?.name ?: ""

        // The details show only when distance24hMeters is not null and above zero. A null, 0 or
        // negative value takes the run branch and hides them.
        favorite.animal.distance24hMeters
            ?.takeIf { it > 0 }
            ?.let {
                v.findViewById<TextView>(R.id.favorite_distance_24h).apply {
                    text = context.getString(R.string.favorite_distance_24h, favorite.animal.getDistance24hMetersFormatted())
                    // Passing the current typeface reset to normal keeps its family and only switches
                    // between bold and normal.
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (favorite.isOnTheMove()) Typeface.BOLD else Typeface.NORMAL)
                }
                // Visibility is set in both branches because a reused view may still carry the
                // state of an earlier child.
                v.findViewById<LinearLayout>(R.id.details_container).visibility = View.VISIBLE
            } ?: run {
            v.findViewById<LinearLayout>(R.id.details_container).visibility = View.GONE
        }

        return v
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    interface FavoriteGroupMenuListener {
        fun onFavoriteGroupMenuClicked(groupedFavorite: FavoriteGroupViewModel)
        fun onFavoriteGroupClicked(groupPosition: Int, groupedFavorite: FavoriteGroupViewModel)
    }
}
