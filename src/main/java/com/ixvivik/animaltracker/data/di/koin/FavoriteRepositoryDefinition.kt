/*
 * Supplies Koin with a FavoriteRepositoryImpl wired to a Context, the favorite synchronization
 * queue, a DataStoreFactory, the user profile service and the favorite id mapper, each resolved
 * from the current scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context

import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue
import com.ixvivik.animaltracker.data.mapper.domain.FavoriteIdDataMapper
import com.ixvivik.animaltracker.data.repository.FavoriteRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [FavoriteRepositoryImpl] implementation from the repository module
 */
class FavoriteRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Arguments resolve left to right in constructor order, so the queue is fetched, and built if
     * needed, before the data store factory; injection parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        FavoriteRepositoryImpl(
            scope.get<Context>(),
            scope.get<FavoriteSynchronizationQueue>(),
            scope.get<DataStoreFactory>(),
            scope.get<UserProfileService>(),
            scope.get<FavoriteIdDataMapper>()
        )

}
