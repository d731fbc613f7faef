/*
 * Holds the user profile JSON body: an optional user, a list of feature name strings and a list of
 * messages, with @Json mapping snake_case keys to the Kotlin properties.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileRestEntity(
    val user: UserRestEntity?,
    val features: List<String>,
    val messages: List<UserProfileMessageRestEntity>
) {
    @JsonClass(generateAdapter = true)
    data class UserRestEntity(
        val id: String,

        @Json(name = "first_name")
        val firstName: String,

        @Json(name = "last_name")
        val lastName: String,

        val email: String
    )

    /**
     * actionButton and actionUrl are the only nullable message fields, so the other three must be
     * present and non-null when read.
     */
    @JsonClass(generateAdapter = true)
    data class UserProfileMessageRestEntity(
        val title: String,
        val type: String,
        val message: String,

        @Json(name = "action_button")
        val actionButton: String?,

        @Json(name = "action_url")
        val actionUrl: String?
    )
}
