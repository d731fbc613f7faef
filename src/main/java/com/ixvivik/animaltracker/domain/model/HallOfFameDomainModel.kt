/*
 * Immutable hall-of-fame entry tying titled text and a content URL to the animal IDs it lists.
 */
package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.OffsetDateTime

/**
 * Only imageUrl may be null; both timestamps keep their UTC offset.
 */
data class HallOfFameDomainModel(
    override val id: String,
    val contentUrl: String,
    val imageUrl: String?,
    val title: String,
    val reason: String,
    val intro: String,
    val animalIds: List<String>,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime,
) : DomainModel
