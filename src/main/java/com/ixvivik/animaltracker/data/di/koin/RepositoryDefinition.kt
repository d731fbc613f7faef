/*
 * Builds the central RepositoryImpl for Koin from seventeen scope lookups: an Android Context, the
 * data store factory and Room store, seven domain mappers, the token and log settings managers,
 * the Room synchronization manager, and four domain repositories for favorites, favorite groups,
 * places and app settings. The last four are resolved through their domain interfaces, so building
 * RepositoryImpl can trigger their own definitions first.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context

import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.BlogPostDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.PlaceReportDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SightingDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackDataMapper
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.repository.RepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.PlaceRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [RepositoryImpl] implementation from the repository module
 */
class RepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Lookups run in argument order and each may instantiate a dependency on first use; none of
     * the repositories requested here may in turn require RepositoryImpl from the scope, or
     * resolution would recurse, and since parameters is unused, callers cannot override any
     * dependency at injection time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        RepositoryImpl(
            scope.get<Context>(),
            scope.get<DataStoreFactory>(),
            scope.get<RoomDataStore>(),
            scope.get<AnimalDataMapper>(),
            scope.get<TrackDataMapper>(),
            scope.get<BlogPostDataMapper>(),
            scope.get<SpecieDataMapper>(),
            scope.get<SightingDataMapper>(),
            scope.get<SignUpResultDataMapper>(),
            scope.get<PlaceReportDataMapper>(),
            scope.get<TokenManager>(),
            scope.get<LogSettingsManager>(),
            scope.get<RoomDataStoreSynchronizationManager>(),
            scope.get<FavoriteRepository>(),
            scope.get<FavoriteGroupRepository>(),
            scope.get<PlaceRepository>(),
            scope.get<AppSettingRepository>()
        )

}
