/*
 * Describes the JSON shape of a hall-of-fame entry, with Moshi generating its adapter: content
 * link, title, reason, intro, animal ids and timestamps. Only image_url may be null.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class HallOfFameRestEntity(

	val id: String,
	@Json(name = "content_url") val contentUrl: String,
	@Json(name = "image_url") val imageUrl: String?,
	val title: String,
	val reason: String,
	val intro: String,
	@Json(name = "animal_ids") val animalIds: List<String>,
	@Json(name = "created_at") val createdAt: OffsetDateTime,
	@Json(name = "updated_at") val updatedAt: OffsetDateTime
)
