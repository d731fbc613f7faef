/*
 * Room access to species, with upsert saves, reads by one id, several ids or all, a list of every
 * stored id, and deletes that clear the table or drop chosen ids.
 */
package com.ixvivik.animaltracker.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvivik.animaltracker.data.room.entity.Specie

@Dao
interface SpecieDao {
    /**
     * An existing species with the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: Specie)

    @Query("DELETE FROM Specie")
    fun deleteAll(): Int

    /**
     * Returns the count of deleted species, which is 0 when the set is empty or no id matches.
     */
    @Query("DELETE FROM Specie WHERE id IN (:specieIds)")
    fun deleteIn(specieIds: Set<String>): Int

    @Query("SELECT * FROM Specie")
    fun findAll(): List<Specie>

    @Query("SELECT id FROM Specie")
    fun findAllIds(): List<String>

    /**
     * Yields null when the id is not stored.
     */
    @Query("SELECT * FROM Specie WHERE id = :specieId LIMIT 1")
    fun findById(specieId: String): Specie?

    @Query("SELECT * FROM Specie WHERE id IN (:ids)")
    fun findByIds(ids: Set<String>): List<Specie>
}
