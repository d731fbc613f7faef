/*
 * Stores one picture per row, each tied to an Animal through animal_id. Deleting an animal deletes
 * its images, and a changed animal id is copied into animal_id. The index lets those cascades and
 * per-animal lookups avoid scanning the whole table.
 */
package com.ixvivik.animaltracker.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    foreignKeys = [ForeignKey(
        entity = Animal::class,
        parentColumns = ["id"],
        childColumns = ["animal_id"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["animal_id"])]
)
data class AnimalImage(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "animal_id")
    val animalId: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "image")
    val imageUrl: String,
    @ColumnInfo(name = "thumb")
    val thumbUrl: String
)
