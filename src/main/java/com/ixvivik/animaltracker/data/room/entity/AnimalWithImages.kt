/*
 * Pairs an Animal row with every AnimalImage whose animal_id matches its id; the list is empty if
 * there are none.
 */
package com.ixvivik.animaltracker.data.room.entity

import androidx.room.Embedded
import androidx.room.Relation

data class AnimalWithImages(
    @Embedded
    val animal: Animal,
    @Relation(
        parentColumn = "id",
        entityColumn = "animal_id"
    )
    val images: List<AnimalImage>
)
