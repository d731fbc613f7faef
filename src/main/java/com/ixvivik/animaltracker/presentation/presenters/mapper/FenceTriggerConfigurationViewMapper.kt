/*
 * Maps a fence trigger configuration to its view model and flattens the nested favorite group
 * domain object into a view-side FavoriteGroup that holds only its id and name. A null input
 * yields null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel

class FenceTriggerConfigurationViewMapper :
    BaseViewMapper<FenceTriggerConfigurationDomainModel, FenceTriggerConfigurationViewModel>() {

    override fun transform(domainModel: FenceTriggerConfigurationDomainModel?): FenceTriggerConfigurationViewModel? {
        return domainModel?.run {
            // The domain triggerType is stored under the name type, and maxTriggersPerDay is
            // copied unchanged.
            FenceTriggerConfigurationViewModel(
                id = id,
                favoriteGroup = FenceTriggerConfigurationViewModel.FavoriteGroup(
                    favoriteGroup.id,
                    favoriteGroup.name
                ),
                type = triggerType,
                maxTriggersPerDay = maxTriggersPerDay
            )
        }
    }
}
