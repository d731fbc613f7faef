/*
 * Room access to animal rows, where plain queries return Animal rows and the @Transaction queries
 * return AnimalWithImages, which pairs each animal with its images. Saves, lookups and deletes
 * each go straight to SQL, apart from findAll, which reuses the name search with its match-all
 * default.
 */
package com.ixvivik.animaltracker.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvivik.animaltracker.data.room.entity.Animal
import com.ixvivik.animaltracker.data.room.entity.AnimalWithImages

@Dao
interface AnimalDao {
    /**
     * REPLACE makes save an upsert, so saving an animal whose primary key already exists
     * overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: Animal)

    /**
     * The same pattern is matched against both name and ring_id; a caller wanting a substring
     * search must add the % wildcards itself.
     */
    @Query("SELECT * FROM Animal WHERE name LIKE :name OR ring_id LIKE :name")
    fun animalByName(name: String = "%"): List<Animal>

    @Query("SELECT * FROM Animal")
    @Transaction
    fun getAnimalsWithImages(): List<AnimalWithImages>

    /**
     * Looks up one animal with its images by id, using the same transaction as the list version.
     */
    @Query("SELECT * FROM Animal WHERE id = :animalId")
    @Transaction
    fun getAnimalsWithImages(animalId: String): AnimalWithImages

    @Query("DELETE FROM Animal")
    fun deleteAll(): Int

    /**
     * Room expands the set into one placeholder per id and returns how many rows were deleted,
     * which is 0 for an empty set.
     */
    @Query("DELETE FROM Animal WHERE id IN (:animalIds)")
    fun deleteIn(animalIds: Set<String>): Int

    @Query("SELECT id FROM Animal")
    fun findAllIds(): List<String>

    // Matches every animal through the default "%" pattern
    fun findAll(): List<Animal> = animalByName()

    @Query("SELECT * FROM Animal WHERE id IN (:ids)")
    @Transaction
    fun findByIds(ids: Set<String>): List<AnimalWithImages>

    /**
     * DISTINCT returns each species id once, even when many animals share it.
     */
    @Query("SELECT DISTINCT species_id FROM Animal")
    fun getAllSpecieIds(): List<String>

    @Query("SELECT * FROM Animal WHERE species_id = :specieId")
    fun getAnimalsBySpecieId(specieId: String): List<Animal>
}
