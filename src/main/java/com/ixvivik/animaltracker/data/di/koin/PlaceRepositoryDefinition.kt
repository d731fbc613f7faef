/*
 * Builds PlaceRepositoryImpl for Koin, handing it the Room data store, its synchronization
 * manager, a DataStoreFactory and the place mapper, each fetched from the resolving scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import com.ixvivik.animaltracker.data.repository.PlaceRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [PlaceRepositoryImpl] implementation from the repository module
 */
class PlaceRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * The Room store and its synchronization manager are requested as separate types, so the scope
     * needs a definition for each, and these positional arguments must follow
     * PlaceRepositoryImpl's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return PlaceRepositoryImpl(
            scope.get<RoomDataStore>(),
            scope.get<RoomDataStoreSynchronizationManager>(),
            scope.get<DataStoreFactory>(),
            scope.get<PlaceDataMapper>()
        )
    }

}
