/*
 * Holds one position fix: latitude and longitude as Float, plus an offset timestamp.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class LocationRestEntity(
        val latitude: Float, val longitude: Float, val timestamp: OffsetDateTime
) : BaseRestEntity()
