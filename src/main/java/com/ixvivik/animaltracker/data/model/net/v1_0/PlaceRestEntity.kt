/*
 * Describes a place as received from the API, with id marked as the JSON:API resource id.
 * Snake_case keys such as place_type and radius_m map onto camelCase properties through
 * SerializedName on the backing fields.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.birbit.jsonapi.annotations.ResourceId
import com.google.gson.annotations.SerializedName

/**
 * Properties with defaults may be left out when calling the Kotlin constructor, in which case
 * animalIds starts as an empty set.
 */
data class PlaceRestEntity(
    @field:ResourceId
    val id: String,
    @field:SerializedName("place_type")
    val placeType: String,
    @field:SerializedName("place_type_title")
    val placeTypeTitle: String,
    val latitude: Float,
    val longitude: Float,
    @field:SerializedName("radius_m")
    val radiusM: Int,
    val title: String,
    @field:SerializedName("icon_url")
    val iconUrl: String,
    @field:SerializedName("content_url")
    val contentUrl: String? = null,
    val instructions: String? = null,
    @field:SerializedName("social_url")
    val socialUrl: String? = null,
    @field:SerializedName("animals")
    val animalIds: Set<String>? = emptySet()
) : BaseRestEntity()
