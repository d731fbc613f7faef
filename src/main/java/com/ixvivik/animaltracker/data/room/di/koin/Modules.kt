/*
 * Registers the Room layer in Koin as singletons: the AppDatabase, each entity mapper, and the
 * local data store exposed as RoomDataStore; dataRoomModules wraps roomModule so callers load it
 * through includes.
 */
package com.ixvivik.animaltracker.data.room.di.koin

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
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This is a Koin qualifier, not the file name: the database builder fetches a value registered
 * elsewhere under named(databaseName).
 */
const val databaseName = "database-name"

val roomModule = module {
    // Context must already be in the Koin graph. Room throws on upgrade from versions with no
    // registered migration.
    single { get<Context>().let {
        Room.databaseBuilder(
            it, AppDatabase::class.java, get(named(databaseName))
        ).addMigrations(Migrations.MIGRATION_1_2).build()
    } }

    single { SpecieRoomMapper() }

    single { LocationRoomMapper() }

    single { AnimalImageRoomMapper() }

    single { PlaceRoomMapper() }

    // Koin resolves the constructor's parameters from this graph.
    singleOf(::AnimalRoomMapper) { bind<AnimalRoomMapper>() }

    // Consumers request it by the RoomDataStore type.
    singleOf(::RoomLocalDataStoreImpl) { bind<RoomDataStore>() }
}

val dataRoomModules = module { includes(roomModule) }
