/*
 * Declares the Room database holding four tables, namely animals, animal images, species and
 * places, and exposes one DAO for each. The type converters listed here let entity fields of
 * date-time and location types be stored as column values.
 */
package com.ixvivik.animaltracker.data.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixvivik.animaltracker.data.room.dao.AnimalDao
import com.ixvivik.animaltracker.data.room.dao.AnimalImageDao
import com.ixvivik.animaltracker.data.room.dao.PlaceDao
import com.ixvivik.animaltracker.data.room.dao.SpecieDao
import com.ixvivik.animaltracker.data.room.entity.Animal
import com.ixvivik.animaltracker.data.room.entity.AnimalImage
import com.ixvivik.animaltracker.data.room.entity.Location
import com.ixvivik.animaltracker.data.room.entity.LocationTypeConverter
import com.ixvivik.animaltracker.data.room.entity.Place
import com.ixvivik.animaltracker.data.room.entity.Specie

/**
 * The version must match the last migration registered with the builder, here 2 to match
 * MIGRATION_1_2; exportSchema writes the schema to a JSON file when the build sets a schema
 * location.
 */
@Database(
    entities = [
        Animal::class,
        AnimalImage::class,
        Specie::class,
        Place::class
    ],
    version = 2,
    exportSchema = true
)
/**
 * Both converters apply to every entity and DAO in this database.
 */
@TypeConverters(Location.OffsetDateTimeTypeConverter::class, LocationTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the subclass that implements these DAO getters.
     */
    abstract fun animalDao(): AnimalDao
    abstract fun animalImageDao(): AnimalImageDao
    abstract fun specieDao(): SpecieDao
    abstract fun placeDao(): PlaceDao

}
