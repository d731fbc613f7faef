package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

/**
 * One favorite as sent to the server, identified by the animal id only.
 */
@JsonClass(generateAdapter = true)
data class PostFavoriteRestEntity(
    val id: String
)
