/*
 * Moshi request body for updating a fence; title travels as JSON key "name", and geoJson as
 * "geojson" through a JsonString-qualified adapter.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.data.net.client.json.JsonString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFenceRequestBody(
        val id: String,
        @Json(name = "name")
        val title: String,
        val color: String,
        @Json(name = "geojson")
        @JsonString
        val geoJson: String
)
