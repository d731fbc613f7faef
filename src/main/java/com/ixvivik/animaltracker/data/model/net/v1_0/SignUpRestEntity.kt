package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The new user's data as sent to the server on sign-up, wrapped in a "user" object by the caller.
 */
@JsonClass(generateAdapter = true)
data class SignUpRestEntity(
    val email: String,
    val password: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String
)
