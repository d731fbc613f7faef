/*
 * Holds a named group of animal IDs, optionally tied to a study ID, with creation and update
 * timestamps.
 */
package com.ixvivik.animaltracker.data.model.disk

import org.threeten.bp.OffsetDateTime

data class FavoriteGroupEntity(
        override val id: String,
        val name: String,
        val studyId: String?,
        val animalIds: List<String>,
        val createdAt: OffsetDateTime,
        val updatedAt: OffsetDateTime
) : LocalEntity
