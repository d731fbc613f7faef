/*
 * Room access to places, with upsert saves, full or single-id reads and a clear of the whole
 * table.
 */
package com.ixvivik.animaltracker.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvivik.animaltracker.data.room.entity.Place

@Dao
interface PlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: Place)

    @Query("SELECT * FROM Place")
    fun findAll(): List<Place>

    /**
     * Returns null when no place has that id; LIMIT 1 makes the result at most one row.
     */
    @Query("SELECT * FROM Place WHERE id = :placeId LIMIT 1")
    fun findById(placeId: String): Place?

    @Query("DELETE FROM Place")
    fun deleteAll(): Int
}
