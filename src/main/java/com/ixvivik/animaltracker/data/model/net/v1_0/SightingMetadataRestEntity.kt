package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

/**
 * Network entity for metadata of sighting REST entities.
 */
@JsonClass(generateAdapter = true)
data class SightingMetadataRestEntity(
        val sighting: SightingRestEntity
)
    : BaseRestEntity()
