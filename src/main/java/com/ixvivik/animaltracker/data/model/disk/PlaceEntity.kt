/*
 * Stores a place: its type, centre coordinates with a radius in metres, a title, optional links
 * and instructions, and the IDs of animals linked to it.
 */
package com.ixvivik.animaltracker.data.model.disk

import com.squareup.moshi.JsonClass

/**
 * Because generator is set, Moshi's own codegen skips this class and leaves adapter generation to
 * the processor named by that tag.
 */
@JsonClass(generateAdapter = true, generator = "avm")
data class PlaceEntity (
        override val id: String,
        val placeType: String,
        val placeTypeTitle: String,
        val latitude: Float,
        val longitude: Float,
        val radiusM: Int,
        val title: String,
        val iconUrl: String? = null,
        val contentUrl: String? = null,
        val instructions: String? = null,
        val socialUrl: String? = null,
        val animalIds: Set<String> = setOf()
) : LocalEntity
