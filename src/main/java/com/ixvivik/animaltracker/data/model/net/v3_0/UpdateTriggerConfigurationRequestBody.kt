/*
 * Moshi request body for updating a trigger configuration; each field maps to a snake_case JSON
 * key such as favorite_group_id.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTriggerConfigurationRequestBody(
        @Json(name = "favorite_group_id")
        val favoriteGroupId: String,
        @Json(name = "trigger_type")
        val triggerType: Int,
        @Json(name = "max_triggers_per_day")
        val maxTriggersPerDay: Int
)
