/*
 * Maps a fence to its view model. Color, GeoJSON URL, inline GeoJSON and timestamps are copied as
 * they are, and each trigger configuration is converted with the injected
 * FenceTriggerConfigurationViewMapper. A null input yields null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel

class FenceViewMapper(
    private val fenceTriggerConfigurationViewMapper: FenceTriggerConfigurationViewMapper
) : BaseViewMapper<FenceDomainModel, FenceViewModel>() {

    override fun transform(domainModel: FenceDomainModel?): FenceViewModel? {
        return domainModel?.run {
            FenceViewModel(
                id = id,
                title = title,
                color = color,
                geoJsonUrl = geoJsonUrl,
                geoJson = geoJson,
                triggerConfigurations = triggerConfigurations.mapNotNull {
                    fenceTriggerConfigurationViewMapper.transform(
                        it
                    )
                },
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        }
    }
}
