package com.ixvivik.animaltracker.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

/**
 * The schema defaults publicAnimalCount to 0 for rows written without that column.
 */
@Entity(tableName = "specie")
data class Specie(
    @PrimaryKey val id: String,
    val name: String,
    val latinName: String,
    val iconUrl: String?,
    val iconInactiveUrl: String?,
    val iconLostUrl: String?,
    val contentUrl: String,
    val imageUrl: String?,
    val protectedSpecie: Boolean,
    @ColumnInfo(defaultValue = "0") val publicAnimalCount: Long
) {

    /**
     * Room fills animals with every Animal whose species_id column equals this specie's id. The
     * list is empty when none match.
     */
    data class SpecieWithAnimals(
        @Embedded val specie: Specie,
        @Relation(
            parentColumn = "id",
            entityColumn = "species_id"
        )
        val animals: List<Animal>
    )
}
