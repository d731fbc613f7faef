/*
 * Request body carrying a single favorite entry under the favorite key.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSingleFavoriteRestEntity(
    val favorite: PostFavoriteRestEntity
)
