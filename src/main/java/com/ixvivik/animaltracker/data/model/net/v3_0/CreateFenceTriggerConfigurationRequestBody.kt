/*
 * Fence trigger settings whose camelCase properties map to snake_case JSON keys through @Json
 * names.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json

data class CreateFenceTriggerConfigurationRequestBody(
    @Json(name = "favorite_group_id")
    val favoriteGroupId: String,
    @Json(name = "trigger_type")
    val triggerType: Int,
    @Json(name = "max_triggers_per_day")
    val maxTriggersPerDay: Int
)
