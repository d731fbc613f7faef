/*
 * Serves the place list from a Room database and a synchronization manager, and fetches single
 * places from a data store chosen by the factory. getAllPlaces either returns the database content
 * at once while starting a background refresh, or blocks on the manager for the latest list.
 */
package com.ixvivik.animaltracker.data.repository

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.repository.PlaceRepository

import mu.KotlinLogging

class PlaceRepositoryImpl constructor(
        private val roomDataStore: RoomDataStore,
        private val roomDataStoreSynchronizationManager: RoomDataStoreSynchronizationManager,
        private val dataStoreFactory: DataStoreFactory,
        private val placeDataMapper: PlaceDataMapper
) : PlaceRepository {

    private val logger = KotlinLogging.logger {}

    override fun getAllPlaces(async: Boolean): Collection<PlaceDomainModel> {
        // The returned collection is loaded before the asynchronous refresh starts, so refreshed
        // places show up only on a later call.
        return if (async) {
            val places = roomDataStore.loadPlaces()
            roomDataStoreSynchronizationManager.getLatestPlacesAsync()
            logger.debug { "Loaded ${places.size} places from database - initialized ASYNC refresh." }
            places
        } else {
            // This path takes its result from the synchronization manager alone and does not read
            // the database directly here.
            val places = roomDataStoreSynchronizationManager.getLatestPlaces()
            logger.debug { "Loaded ${places.size} places from synchronously" }
            places
        }
    }

    @Throws(
            BadRequestException::class,
            NetworkConnectionException::class,
            ServerErrorException::class,
            UnauthorizedException::class
    )
    /**
     * The remote errors declared above are not caught here. The raw result goes through
     * placeDataMapper.into, so what a missing place becomes depends on that mapper.
     */
    override fun getPlace(placeId: String): PlaceDomainModel? {
        return dataStoreFactory.createForGetPlace()
                .getPlace(placeId)
                .run(placeDataMapper::into)
    }

    /**
     * Loads the full database list just to test whether it is empty. It checks only the database
     * and starts no synchronization.
     */
    override fun hasPlaces() = roomDataStore.loadPlaces().isNotEmpty()
}
