/*
 * Builds a RoomDataStoreSynchronizationManager for Koin by resolving each of its eight named
 * constructor arguments by class from the given scope. The parameters holder goes unused.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [RoomDataStoreSynchronizationManager] from its 8 dependencies resolved in the given [Scope].
 */
object RoomDataStoreSynchronizationManagerDefinition : (Scope, ParametersHolder) -> RoomDataStoreSynchronizationManager {
    /**
     * The CoroutineScope is looked up by type with no qualifier, so whatever unqualified
     * CoroutineScope the graph holds becomes applicationScope. Any missing type among the eight
     * makes koinScope.get throw, and the manager is not created.
     */
    override fun invoke(koinScope: Scope, it: ParametersHolder): RoomDataStoreSynchronizationManager =
        RoomDataStoreSynchronizationManager(
            context = koinScope.get(Context::class),
            dataStoreFactory = koinScope.get(DataStoreFactory::class),
            animalDataMapper = koinScope.get(AnimalDataMapper::class),
            placeDataMapper = koinScope.get(PlaceDataMapper::class),
            roomDataStore = koinScope.get(RoomDataStore::class),
            favoriteRepository = koinScope.get(FavoriteRepository::class),
            eventBus = koinScope.get(AnimaltrackerEventBus::class),
            applicationScope = koinScope.get(CoroutineScope::class),
        )
}
