/*
 * Describes the JSON shape of a fence trigger configuration, with Moshi generating its adapter: an
 * id, a nested favorite group with a name and timestamps, a numeric trigger type and a daily
 * trigger cap.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FenceTriggerConfigurationRestEntity(

	val id: String,
	@Json(name = "favorite_group") val favoriteGroup: FavoriteGroup,
	@Json(name = "trigger_type") val triggerType: Int,
	@Json(name = "max_triggers_per_day") val maxTriggersPerDay: Int
) {
	data class FavoriteGroup(

		@Json(name = "id") val id: String,
		@Json(name = "name") val name: String,
		@Json(name = "created_at") val createdAt: OffsetDateTime,
		@Json(name = "updated_at") val updatedAt: OffsetDateTime
	)
}
