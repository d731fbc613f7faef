/*
 * Room access to animal images, saving them one at a time and reading or deleting them either all
 * at once or by owning animal.
 */
package com.ixvivik.animaltracker.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvivik.animaltracker.data.room.entity.AnimalImage

@Dao
interface AnimalImageDao {
    /**
     * Saving an image whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: AnimalImage)

    /**
     * Returns the number of image rows removed.
     */
    @Query("DELETE FROM AnimalImage")
    fun deleteAll(): Int

    /**
     * Deletes the images of the given animals.
     */
    @Query("DELETE FROM AnimalImage WHERE animal_id IN (:animalIds)")
    fun deleteIn(animalIds: Set<String>): Int

    /**
     * Returns every image, whatever animal it belongs to.
     */
    @Query("SELECT * FROM AnimalImage")
    fun findAll(): List<AnimalImage>
}
