/*
 * Interactor contract that loads the favorite groups and delivers them through its Callback as one
 * collection.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel

interface GetFavoriteGroupOverviewInteractor : Interactor<GetFavoriteGroupOverviewInteractor.Params> {

    interface Callback : BaseCallback {

        fun onFavoriteGroupOverviewLoaded(favoriteGroups: Collection<FavoriteGroupDomainModel>)
    }

    /**
     * Params is declared in this interface, not in an Impl class; forceLoadingFromCloud tells the
     * implementation whether to load from the cloud.
     */
    data class Params(val forceLoadingFromCloud: Boolean) : InteractorParameters
}
