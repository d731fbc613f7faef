/*
 * A favorite group of animals read through a Moshi-generated adapter; snake_case JSON keys map to
 * camelCase properties.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Only studyId may be null, and the timestamps need an OffsetDateTime adapter on the Moshi
 * instance.
 */
@JsonClass(generateAdapter = true)
data class FavoriteGroupRestEntity(
    val id: String,
    val name: String,
    @Json(name = "study_id")
    val studyId: String?,
    @Json(name = "animal_ids")
    val animalIds: List<String>,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime
)
