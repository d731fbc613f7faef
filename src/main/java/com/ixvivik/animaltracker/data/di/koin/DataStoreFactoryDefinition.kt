/*
 * Builds a DataStoreFactory for Koin by looking up each constructor argument by its class in the
 * scope it is handed, matching the (Scope, ParametersHolder) -> T shape of a Koin definition
 * lambda. Each argument is passed by name, so the mapping stays correct even if the constructor's
 * parameter order changes. The parameters holder is never read, so callers cannot supply any of
 * these values when resolving. All 21 types must already be declared in the graph.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.cache.ReportCache
import com.ixvivik.animaltracker.data.cache.SightingCache
import com.ixvivik.animaltracker.data.cache.UserProfileCache
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper
import com.ixvivik.animaltracker.data.net.FavoriteApi
import com.ixvivik.animaltracker.data.net.JsonApi
import com.ixvivik.animaltracker.data.net.PlaceApi
import com.ixvivik.animaltracker.data.net.SightingApi
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.utils.ImageCompressor
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [DataStoreFactory] from its 21 dependencies resolved in the given [Scope].
 */
object DataStoreFactoryDefinition : (Scope, ParametersHolder) -> DataStoreFactory {
    /**
     * Each scope.get resolves one definition by class and throws if none is registered. A missing
     * binding for any of the 21 types, such as FeatureFlagService from the domain layer, therefore
     * fails the whole creation. Kotlin evaluates the arguments in the order written, so
     * dependencies listed earlier may already have been created when a later lookup fails.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DataStoreFactory =
        DataStoreFactory(
            context = scope.get(Context::class),
            apiClientFactory = scope.get(ApiClientFactory::class),
            userApi = scope.get(UserApi::class),
            jsonApi = scope.get(JsonApi::class),
            favoriteApi = scope.get(FavoriteApi::class),
            sightingApi = scope.get(SightingApi::class),
            placeApi = scope.get(PlaceApi::class),
            animalRestMapper = scope.get(AnimalRestMapper::class),
            trackRestMapper = scope.get(TrackRestMapper::class),
            locationRestMapper = scope.get(LocationRestMapper::class),
            sightingRestMapper = scope.get(SightingRestMapper::class),
            blogPostRestMapper = scope.get(BlogPostRestMapper::class),
            speciesRestMapper = scope.get(SpeciesRestMapper::class),
            favoriteRestMapper = scope.get(FavoriteRestMapper::class),
            placeRestMapper = scope.get(PlaceRestMapper::class),
            sightingCache = scope.get(SightingCache::class),
            userProfileCache = scope.get(UserProfileCache::class),
            reportCache = scope.get(ReportCache::class),
            placeReportRestMapper = scope.get(PlaceReportRestMapper::class),
            imageCompressor = scope.get(ImageCompressor::class),
            featureFlagService = scope.get(FeatureFlagService::class),
        )
}
