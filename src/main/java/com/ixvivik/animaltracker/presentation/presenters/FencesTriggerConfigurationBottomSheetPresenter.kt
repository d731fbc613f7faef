/*
 * Manages trigger configurations for fences from a bottom sheet. loadFavoriteGroups supplies the
 * groups a trigger can target, and the create, update and delete requests each have their own View
 * callback. Create and update callbacks receive a view model of the configuration, while delete
 * receives only its id.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel.FenceTriggerType
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface FencesTriggerConfigurationBottomSheetPresenter : BasePresenter {
    interface View : BaseView {
        fun onFavoriteGroupsLoaded(favoriteGroups: List<FavoriteGroupViewModel>)
        fun onTriggerConfigurationCreated(createdTriggerConfiguration: FenceTriggerConfigurationViewModel)
        fun onTriggerConfigurationUpdated(updatedTriggerConfiguration: FenceTriggerConfigurationViewModel)
        fun onTriggerConfigurationDeleted(deletedFenceTriggerConfigurationId: String)
    }

    fun loadFavoriteGroups()
    /**
     * A new configuration is tied to its fence by fenceId; an existing one is identified by its
     * own configuration id instead.
     */
    fun addTriggerConfiguration(
        fenceId: String,
        type: FenceTriggerType,
        favoriteGroupId: String,
        maxTriggersPerDay: Int
    )

    /**
     * The fields match addTriggerConfiguration, but the fence id is absent, so the fence a
     * configuration belongs to is not changed here.
     */
    fun updateTriggerConfiguration(
        triggerConfigurationId: String,
        type: FenceTriggerType,
        favoriteGroupId: String,
        maxTriggersPerDay: Int
    )

    fun deleteTriggerConfiguration(triggerConfigurationId: String)
}
