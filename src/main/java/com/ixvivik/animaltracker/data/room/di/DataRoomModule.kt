/*
 * Dagger module that builds the Room database and the mappers, then combines them into the
 * RoomDataStore. The database and the place mapper go straight into the data store. The animal
 * mapper is built from the location, species and image mappers. Every binding is a singleton, so
 * all users share one database and one instance of each mapper.
 */
package com.ixvivik.animaltracker.data.room.di

import android.content.Context
import androidx.room.Room
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.room.database.AppDatabase
import com.ixvivik.animaltracker.data.room.database.Migrations
import com.ixvivik.animaltracker.data.room.datastore.RoomLocalDataStoreImpl
import com.ixvivik.animaltracker.data.room.mapper.AnimalImageRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.AnimalRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.LocationRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.PlaceRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.SpecieRoomMapper
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class DataRoomModule {

    /**
     * The file name comes from the string bound under the name "roomDbName", so it must be
     * provided elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideAppDataBase(
        context: Context,
        @Named("roomDbName") databaseName: String
    ): AppDatabase {
        // Without MIGRATION_1_2 registered, Room would throw when opening a version 1 database,
        // because it would find no upgrade path and no fallback is set.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            databaseName
        ).addMigrations(
            Migrations.MIGRATION_1_2
        ).build()
    }

    /**
     * The species mapper takes no dependencies, and the single instance is also the one passed
     * into the animal mapper.
     */
    @Provides
    @Singleton
    fun provideSpecieRoomMapper(): SpecieRoomMapper {
        return SpecieRoomMapper()
    }

    @Provides
    @Singleton
    fun provideLocationRoomMapper(): LocationRoomMapper {
        return LocationRoomMapper()
    }

    @Provides
    @Singleton
    fun provideAnimalImageRoomMapper(): AnimalImageRoomMapper {
        return AnimalImageRoomMapper()
    }

    @Provides
    @Singleton
    fun providePlaceRoomMapper(): PlaceRoomMapper {
        return PlaceRoomMapper()
    }

    /**
     * Dagger supplies the three mappers from the providers above, so the animal mapper reuses
     * their singleton instances.
     */
    @Provides
    @Singleton
    fun provideAnimalRoomMapper(
        locationRoomMapper: LocationRoomMapper,
        specieRoomMapper: SpecieRoomMapper,
        animalImageRoomMapper: AnimalImageRoomMapper
    ): AnimalRoomMapper {
        return AnimalRoomMapper(
            locationRoomMapper,
            specieRoomMapper,
            animalImageRoomMapper
        )
    }

    /**
     * Binds the RoomDataStore interface to RoomLocalDataStoreImpl, so consumers depend only on the
     * interface.
     */
    @Provides
    @Singleton
    fun provideRoomDataStore(
        db: AppDatabase,
        animalRoomMapper: AnimalRoomMapper,
        placeRoomMapper: PlaceRoomMapper
    ): RoomDataStore {
        return RoomLocalDataStoreImpl(
            db,
            animalRoomMapper,
            placeRoomMapper
        )
    }

}
