/*
 * Interactor contract that takes CreateFavoriteGroupInteractorImpl.Params and returns the newly
 * created favorite group through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.CreateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel

interface CreateFavoriteGroupInteractor : Interactor<CreateFavoriteGroupInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The created group arrives as a full FavoriteGroupDomainModel, which the receiver can use
         * directly.
         */
        fun onFavoriteGroupCreated(createdGroup: FavoriteGroupDomainModel)
    }
}
