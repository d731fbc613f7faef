package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.OffsetDateTime

data class FenceDomainModel(
    private val id: String,
    val title: String,
    val color: String,
    val geoJsonUrl: String,
    val geoJson: String? = null,
    val triggerConfigurations: List<FenceTriggerConfigurationDomainModel>,
    val updatedAt: OffsetDateTime,
    val createdAt: OffsetDateTime
) : DomainModel {

    override fun getId(): String = id
}
