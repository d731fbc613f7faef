/*
 * Contract for creating a fence trigger configuration that ties a fence to a favorite group.
 * Unlike the tag report interactors, its Params is declared inside this interface, and the result
 * arrives through Callback.
 */
package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel

interface CreateFenceTriggerConfigurationInteractor :
    Interactor<CreateFenceTriggerConfigurationInteractor.Params> {

    /**
     * A data class, so parameters compare by value. maxTriggersPerDay is a plain Int with no range
     * check here.
     */
    data class Params(
        val fenceId: String,
        val favoriteGroupId: String,
        val type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
        val maxTriggersPerDay: Int
    ) : InteractorParameters

    interface Callback : BaseCallback {
        /**
         * Returns the created configuration as a domain model.
         */
        fun onFenceTriggerConfigurationCreated(createdTriggerConfiguration: FenceTriggerConfigurationDomainModel)
    }
}
