/*
 * Room row for a map place, stored in table place and keyed by its string id.
 */
package com.ixvivik.animaltracker.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Associated animal ids sit in one nullable String column, animalIds, rather than in a Room
 * relation.
 */
@Entity(tableName = "place")
data class Place(
    @PrimaryKey val id: String,
    val placeType: String,
    val placeTypeTitle: String,
    val latitude: Float,
    val longitude: Float,
    val radiusM: Int, // radius in meters
    val title: String,
    val iconUrl: String?,
    val contentUrl: String?,
    val instructions: String?,
    val socialUrl: String?,
    val animalIds: String? // ids of the associated animals
)
