/*
 * Contract for changing an existing fence trigger configuration, identified by its id. Params is
 * declared here, and the Callback returns the updated model.
 */
package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel

interface UpdateFenceTriggerConfigurationInteractor :
    Interactor<UpdateFenceTriggerConfigurationInteractor.Params> {

    /**
     * Has the same fields as the create Params, except that triggerConfigurationId replaces
     * fenceId, so this call carries no fence id.
     */
    data class Params(
        val triggerConfigurationId: String,
        val favoriteGroupId: String,
        val type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
        val maxTriggersPerDay: Int
    ) : InteractorParameters

    interface Callback : BaseCallback {
        /**
         * Returns the updated configuration as a domain model.
         */
        fun onFenceTriggerConfigurationUpdated(updatedTriggerConfiguration: FenceTriggerConfigurationDomainModel)
    }
}
