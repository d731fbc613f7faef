/*
 * Turns a favorite group domain model into a view model and flags whether it is the ungrouped
 * group or a study group. A group without an id gets a localized title, which is why the Context
 * is needed. Its favorites are mapped through FavoritesViewMapper and then sorted. A null input
 * yields null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import android.content.Context
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel

class FavoriteGroupViewMapper(
    private val context: Context,
    private val favoritesViewMapper: FavoritesViewMapper
) :
    BaseViewMapper<FavoriteGroupDomainModel, FavoriteGroupViewModel>() {

    override fun transform(domainModel: FavoriteGroupDomainModel?): FavoriteGroupViewModel? {
        return domainModel?.run {
            val title =
                if (groupId == null) context.getString(R.string.favorite_group_ungrouped_name) else groupName!!
            // The ungrouped case is decided only by a null groupId, the same test that picks the
            // localized title above.
            val isUngroupedItem = groupId == null
            val isStudyItem = studyId != null
            val favoriteViewModels = favoritesViewMapper.transform(favorites)
            // sorted() uses the natural ordering of the favorite view models.
            val sortedFavorites = favoriteViewModels.sorted()
            FavoriteGroupViewModel(
                groupId = groupId,
                groupName = title,
                favorites = sortedFavorites,
                isUngroupedGroup = isUngroupedItem,
                isStudyFavoriteGroup = isStudyItem
            )
        }
    }

}
