/*
 * Models a fence with a display title and colour, a GeoJSON URL, optional inline GeoJSON, trigger
 * configurations and timestamps.
 */
package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.OffsetDateTime

data class FenceDomainModel(
    override val id: String,
    val title: String,
    val color: String,
    val geoJsonUrl: String,
    val geoJson: String? = null,
    val triggerConfigurations: List<FenceTriggerConfigurationDomainModel>,
    val updatedAt: OffsetDateTime,
    val createdAt: OffsetDateTime
) : DomainModel {
}
