/*
 * Contract for deleting one fence trigger configuration by id. Params is declared in the
 * interface, and the Callback returns the deleted id.
 */
package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor

interface DeleteFenceTriggerConfigurationInteractor :
    Interactor<DeleteFenceTriggerConfigurationInteractor.Params> {

    /**
     * A plain class, so equality is by reference, not by fenceTriggerConfigurationId.
     */
    class Params(
        val fenceTriggerConfigurationId: String
    ) : InteractorParameters

    interface Callback : BaseCallback {
        fun onFenceTriggerConfigurationDeleted(deletedFenceTriggerConfigurationId: String)
    }
}
