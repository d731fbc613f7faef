/*
 * Contract for patching a favorite group. It is configured by the implementation's nested Params
 * and answers through Callback with the resulting domain model.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel

interface UpdateFavoriteGroupInteractor : Interactor<UpdateFavoriteGroupInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Delivers the whole patched group model rather than just an id, so callers get the new
         * state directly.
         */
        fun onFavoriteGroupPatched(patchedGroup: FavoriteGroupDomainModel)
    }
}
