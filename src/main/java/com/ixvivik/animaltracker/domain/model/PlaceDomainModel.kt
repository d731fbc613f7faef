/*
 * Immutable place at a latitude/longitude point with radiusM, type, title and linked animal IDs.
 */
package com.ixvivik.animaltracker.domain.model

/**
 * Optional fields default to null, and animalIds defaults to an empty set.
 */
data class PlaceDomainModel(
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
    val animalIds: Set<String> = emptySet()
) : DomainModel
