/*
 * Fence name, color and GeoJSON text sent as JSON with a generated Moshi adapter; title is written
 * under the key "name".
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.data.net.client.json.JsonString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFenceRequestBody(
  @Json(name = "name") val title: String,
  val color: String,
  @JsonString @Json(name = "geojson") val geoJson: String
)
