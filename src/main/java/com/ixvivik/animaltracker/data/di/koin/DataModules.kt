/*
 * Declares the Koin modules of the data layer. One module binds each network API implementation as
 * a singleton under its interface. The others wrap existing declaration blocks into modules that
 * an application can load together.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.net.JsonApi
import com.ixvivik.animaltracker.data.net.PlaceApi
import com.ixvivik.animaltracker.data.net.SightingApi
import com.ixvivik.animaltracker.data.net.TagReportApi
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.v1_0.JsonApiImpl
import com.ixvivik.animaltracker.data.net.v1_0.PlaceApiImpl
import com.ixvivik.animaltracker.data.net.v1_0.SightingApiImpl
import com.ixvivik.animaltracker.data.net.v1_0.TagReportApiImpl
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import com.ixvivik.animaltracker.data.net.v3_0.FavoriteGroupApiImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

const val BASE_URL = "base-url"

/**
 * Each singleOf builds one shared instance on first request, with constructor arguments resolved
 * from Koin. The bind call lets callers ask for the interface instead of the class. The
 * favorite-group implementation comes from the v3_0 package, and the rest come from v1_0.
 */
val apiModule = module {
    singleOf(::FavoriteGroupApiImpl) { bind<FavoriteGroupApi>() }
    singleOf(::JsonApiImpl) { bind<JsonApi>() }
    singleOf(::PlaceApiImpl) { bind<PlaceApi>() }
    singleOf(::SightingApiImpl) { bind<SightingApi>() }
    singleOf(::TagReportApiImpl) { bind<TagReportApi>() }
    singleOf(::UserApiImpl) { bind<UserApi>() }
}

val dataStoreModule = module(moduleDeclaration = DataStoreModule)

val httpClientModule = module(moduleDeclaration = HttpClientModuleBlock)

val localJsonMapperModule = module(moduleDeclaration = LocalJsonMapperModule)

/**
 * Unlike its neighbours, CacheModule is called here, so its return value, not CacheModule itself,
 * becomes the module declaration.
 */
val cacheModule = module(moduleDeclaration = CacheModule())

val utilsModule = module(moduleDeclaration = UtilsModuleDefinition)

val threadingModule = module(moduleDeclaration = ThreadingModuleDefinition)

val dataModules = module(moduleDeclaration = DataModulesBlock)
