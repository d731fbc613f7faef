/*
 * Network payload carrying a list of animal ids under the JSON key "animal_ids".
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimalsTracksRestEntity(
  @Json(name = "animal_ids")
  val animalIds: List<String>
) : BaseRestEntity()
