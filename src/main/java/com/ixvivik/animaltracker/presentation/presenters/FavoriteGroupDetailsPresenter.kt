/*
 * Links a favorite group details screen to its presenter. getAllFavorites is paired with
 * onFavoritesRetrieved, and updateFavoriteGroup is paired with onFavoriteGroupUpdated.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface FavoriteGroupDetailsPresenter : BasePresenter {
    interface View : BaseView {
        fun onFavoritesRetrieved(favorites: List<FavoriteViewModel>)
        fun onFavoriteGroupUpdated()
    }

    fun getAllFavorites()
    /**
     * Selected ids arrive as a Set, so no favorite id can be listed twice in one update.
     */
    fun updateFavoriteGroup(groupId: String, selectedFavoriteIds: Set<String>)
}
