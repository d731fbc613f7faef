/*
 * Interactor contract that takes GetLocalFavoritesInteractorImpl.Params and delivers favorites
 * through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetLocalFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel

interface GetLocalFavoritesInteractor : Interactor<GetLocalFavoritesInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * All favorites arrive at once as a collection of FavoriteDomainModel.
         */
        fun onFavoritesRetrieved(allFavorites: Collection<FavoriteDomainModel>)
    }
}
