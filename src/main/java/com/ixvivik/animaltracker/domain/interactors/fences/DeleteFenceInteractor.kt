/*
 * Contract for deleting a fence by id, with its own Params and a Callback that confirms the
 * deletion.
 */
package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor

interface DeleteFenceInteractor : Interactor<DeleteFenceInteractor.Params> {

    /**
     * A plain class rather than a data class, so instances compare by identity.
     */
    class Params(val fenceId: String) : InteractorParameters

    interface Callback : BaseCallback {
        /**
         * Echoes the id of the deleted fence.
         */
        fun onFenceDeleted(deletedFenceId: String)
    }
}
