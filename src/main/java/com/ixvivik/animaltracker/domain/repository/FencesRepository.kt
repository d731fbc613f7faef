/*
 * Contract for fences and their trigger configurations: reading, creating, updating and deleting
 * fences, plus managing triggers tied to favorite groups.
 */
package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel

interface FencesRepository {
    /**
     * With loadGeoJson omitted it defaults to false, so callers must pass true to request GeoJSON.
     */
    fun getAllFences(loadGeoJson: Boolean = false): Collection<FenceDomainModel>

    /**
     * Returns null when no fence matches the id.
     */
    fun getFence(id: String): FenceDomainModel?

    fun createFence(title: String, color: String, geoJson: String)

    fun updateFence(id: String, title: String, color: String, geoJson: String)

    fun deleteFence(id: String)

    /**
     * An update is keyed by the trigger configuration id and returns the resulting model.
     */
    fun updateTriggerConfiguration(
            triggerConfigurationId: String,
            favoriteGroupId: String,
            type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
            maxTriggersPerDay: Int
    ): FenceTriggerConfigurationDomainModel

    /**
     * Adding is keyed by the fence id instead, also returning the created model.
     */
    fun addTriggerConfiguration(
            fenceId: String,
            favoriteGroupId: String,
            type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
            maxTriggersPerDay: Int
    ): FenceTriggerConfigurationDomainModel

    fun deleteFenceTriggerConfiguration(id: String)
}
