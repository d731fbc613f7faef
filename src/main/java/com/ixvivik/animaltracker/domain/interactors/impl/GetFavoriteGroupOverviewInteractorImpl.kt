/*
 * Builds the favorite-group overview from the groups stored in FavoriteGroupRepository. When
 * Repository returns any favorites, one more group that wraps all of them is added at the end.
 * params.forceLoadingFromCloud is passed straight to getAllFavorites. The finished list goes to
 * onFavoriteGroupOverviewLoaded through mMainThread. A BaseCheckedException from either repository
 * becomes onError with the cause attached.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetFavoriteGroupOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.Repository

class GetFavoriteGroupOverviewInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val callback: GetFavoriteGroupOverviewInteractor.Callback,
    private val favoriteGroupRepository: FavoriteGroupRepository,
    private val repository: Repository
) : AbstractInteractor<GetFavoriteGroupOverviewInteractor.Params>(threadExecutor, mainThread, callback),
    GetFavoriteGroupOverviewInteractor {

    override fun run(params: GetFavoriteGroupOverviewInteractor.Params) {
        try {
            // Copied into a mutable list so the extra favorites group can be appended after the
            // stored groups.
            val overview = favoriteGroupRepository.getOverview().toMutableList()
            val loadedFavorites: Collection<FavoriteDomainModel> = repository.getAllFavorites(params.forceLoadingFromCloud)
            // An empty collection maps to null so that the let below skips adding a group with no
            // favorites.
            val countedLoadedFavorites = if (loadedFavorites.isEmpty()) null else loadedFavorites
            countedLoadedFavorites?.let {
                // Only the third constructor argument is non-null, so two stored groups plus three
                // favorites give a three-element overview whose last entry holds those three
                // favorites.
                overview.add(FavoriteGroupDomainModel(null, null, it.toList(), null))
            }
            // toList hands the callback a read-only copy instead of the mutable working list.
            mMainThread.post { callback.onFavoriteGroupOverviewLoaded(overview.toList()) }
        } catch (cause: BaseCheckedException) {
            // The error goes to the inherited mCallback rather than the callback field.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(cause)) }
        }
    }

}
