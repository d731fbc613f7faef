/*
 * Sign-up result with a success flag and error strings, both required.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpResultRestEntity (
    var success: Boolean,
    var errors: List<String>
)
