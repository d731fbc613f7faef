/*
 * Request body that groups several favorite entries under one key.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBulkFavoriteRestEntity(
    val favorites: List<PostFavoriteRestEntity>
)
