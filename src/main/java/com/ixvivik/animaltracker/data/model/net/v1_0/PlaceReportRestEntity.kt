/*
 * Carries one report with optional text, date and location, and every field may be null and
 * reassigned.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PlaceReportRestEntity(
        var content: String?,
        var date: OffsetDateTime?,
        var location: LocationRestEntity?
) : BaseRestEntity()
