/*
 * Defines the Room row for a tracked animal, linked to a Specie row through species_id. Deleting a
 * species keeps its animals but sets their species_id to null, and changing a species id rewrites
 * the matching species_id values.
 */
package com.ixvivik.animaltracker.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * species_id must be nullable for SET_NULL to work, and its index lets species deletes and updates
 * find child rows without a full scan.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = Specie::class,
        parentColumns = ["id"],
        childColumns = ["species_id"],
        onDelete = ForeignKey.SET_NULL,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class Animal(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "species_id", index = true)
    val specieId: String?,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "content")
    val contentUrl: String,
    @ColumnInfo(name = "image")
    val imageUrl: String?,
    @ColumnInfo(name = "last_location")
    val lastLocation: Location?,
    @ColumnInfo(name = "favorite")
    val favorite: Boolean,
    @ColumnInfo(name = "private")
    val privateAnimal: Boolean,
    @ColumnInfo(name = "highlighted")
    val highlighted: Boolean,
    @ColumnInfo(name = "ring_id")
    val ringId: String?,
    @ColumnInfo(name = "distance_24h")
    val distance24hMeters: Int?,
    @ColumnInfo(name = "social_url")
    val socialUrl: String?
)
