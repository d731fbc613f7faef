package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * A fence as the server sends it; the shape itself is not included, only the URL to load its
 * GeoJSON from. The wire name of the title is "name", as in the create and update bodies.
 */
@JsonClass(generateAdapter = true)
data class FenceRestEntity(
    val id: String,
    @Json(name = "name") val title: String,
    val color: String,
    @Json(name = "geojson_url") val geoJsonUrl: String,
    @Json(name = "trigger_configurations") val triggerConfigurations: List<FenceTriggerConfigurationRestEntity>,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    @Json(name = "updated_at") val updatedAt: OffsetDateTime
)
