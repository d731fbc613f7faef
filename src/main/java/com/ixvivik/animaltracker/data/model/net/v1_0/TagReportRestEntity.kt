/*
 * Holds one tag report, linking a tag, the animal it was fitted to and optional project, note and
 * location data, in the JSON shape used by the v1.0 network API. Moshi maps the snake_case keys
 * onto camelCase properties, and the timestamps need an OffsetDateTime adapter because Moshi has
 * none built in.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Moshi codegen builds the adapter, so a missing or null value for any non-nullable property fails
 * parsing with a JsonDataException, while absent nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class TagReportRestEntity(
    @Json(name = "tag_id")
    val tagId: String,
    @Json(name = "tag_manufacturer")
    val manufacturer: String,
    @Json(name = "tagged_at")
    val taggedAt: OffsetDateTime,
    val species: String,
    val sex: String,
    @Json(name = "animal_id")
    val animalId: String,
    @Json(name = "born_at")
    val exactDOB: OffsetDateTime?,
    @Json(name = "latest_born_at")
    val latestDOB: OffsetDateTime?,
    @Json(name = "ring_id")
    val ringId: String?,
    val nickname: String?,
    val note: String?,
    @Json(name = "project_name")
    val projectName: String?,
    @Json(name = "project_location")
    val projectLocation: String?,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime?,
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime?,

    @Json(name = "tag_comment")
    val tagComment: String?,
    @Json(name = "animal_comment")
    val animalComment: String?,
    @Json(name = "animal_mass")
    val animalMass: Float?,
    @Json(name = "animal_size")
    val animalSize: String?,
    @Json(name = "life_stage")
    val lifeStage: String?,

    val latitude: Double?,
    val longitude: Double?
) : BaseRestEntity()
