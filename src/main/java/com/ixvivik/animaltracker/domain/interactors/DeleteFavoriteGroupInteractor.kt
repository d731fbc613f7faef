/*
 * Interactor contract that takes DeleteFavoriteGroupInteractorImpl.Params and confirms the removal
 * of a favorite group through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteFavoriteGroupInteractorImpl

interface DeleteFavoriteGroupInteractor : Interactor<DeleteFavoriteGroupInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * Only the removed group's id is reported, not the model.
         */
        fun onFavoriteGroupDeleted(deletedGroupId: String)
    }
}
