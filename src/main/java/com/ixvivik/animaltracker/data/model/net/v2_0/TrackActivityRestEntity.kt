/*
 * Pairs an activity type with its start time, read from snake_case JSON keys.
 */
package com.ixvivik.animaltracker.data.model.net.v2_0

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class TrackActivityRestEntity(
    @SerializedName("activity_type") val activityType: String,
    @SerializedName("start_timestamp") val startTimeStamp: OffsetDateTime
)
