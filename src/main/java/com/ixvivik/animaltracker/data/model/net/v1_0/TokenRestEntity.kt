/*
 * Holds the refresh and access tokens with their type, mapping snake_case JSON keys; expires
 * defaults to 0 when absent.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRestEntity(
  @Json(name = "refresh_token") val refreshToken: String,
  @Json(name = "access_token") val accessToken: String,
  @Json(name = "token_type") val tokenType: String,
  val expires: Long = 0L
)
