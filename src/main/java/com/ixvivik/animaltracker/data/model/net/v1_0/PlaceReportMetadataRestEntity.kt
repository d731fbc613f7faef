/*
 * Wraps a place report under a mutable JSON "reporting" field.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlaceReportMetadataRestEntity(
        var reporting: PlaceReportRestEntity
) : BaseRestEntity()
