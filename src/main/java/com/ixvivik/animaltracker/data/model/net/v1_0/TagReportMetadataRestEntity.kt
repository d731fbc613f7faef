package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON key is "tag_report" while the Kotlin property is tagReport.
 */
@JsonClass(generateAdapter = true)
data class TagReportMetadataRestEntity(
    @Json(name = "tag_report") val tagReport: TagReportRestEntity
)
