package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.BaseJsonApiMapper
import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.net.JsonApi
import com.ixvivik.animaltracker.data.net.PlaceApi
import com.ixvivik.animaltracker.data.net.SightingApi
import com.ixvivik.animaltracker.data.net.TagReportApi
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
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

val repositoryModule = module {
    // Each get() is resolved by type from the loaded modules, so every constructor parameter type
    // needs exactly one definition.
    single<AnimalRepository> { AnimalRepositoryImpl(get(), get(), get()) }
    single<TagRepository> { TagRepositoryImpl(get(), get(), get()) }
    single<PlaceRepository> { PlaceRepositoryImpl(get(), get(), get(), get(), get()) }
    single<SightingRepository> { SightingRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get()) }
    single<BaseJsonRepository> { BaseJsonRepositoryImpl(get(), get(), get()) }
    single<AppVersionRepository> { AppVersionRepositoryImpl(get()) }
    single<FavoriteGroupRepository> { FavoriteGroupRepositoryImpl(get(), get(), get(), get(), get()) }
}

val apiModule = module {
    // singleOf resolves the constructor parameters by type, and bind also exposes the instance
    // under the interface.
    singleOf(::FavoriteGroupApiImpl) { bind<FavoriteGroupApi>() }
    singleOf(::JsonApiImpl) { bind<JsonApi>() }
    singleOf(::PlaceApiImpl) { bind<PlaceApi>() }
    singleOf(::SightingApiImpl) { bind<SightingApi>() }
    singleOf(::TagReportApiImpl) { bind<TagReportApi>() }
    singleOf(::UserApiImpl) { bind<UserApi>() }
}

val dataStoreModule = module {
}

val httpClientModule = module {
    // A factory gives each injection a new HttpClientManager, unlike the singletons in the other
    // modules.
    factory<HttpClientManager> { HttpClientManagerImpl(get(), get(), get()) }
}

val fileModule = module {
}

val deviceModule = module {
    single<DeviceManager> {
        // Being a single, this branch runs only on first resolution; every later DeviceManager
        // lookup gets that instance.
        when (BuildType.type) {
            BuildType.Debug -> {
                // Debug builds always report a connection
                object : DeviceManager {
                    override fun isConnected(): Boolean = true;
                }
            }

            BuildType.Release -> {
                DeviceManagerImpl()
            }
        }
    }
}

val restMapperModule = module {
    single<BaseRestMapper> { RestMapperImpl(get()) }
}

val dataMapperModule = module {
    single<BaseDataToDataStoreMapper> { DataToDataStoreMapperImpl() }
    single<DataStoreToDataMapper> { DataStoreToDataMapperImpl() }
    single<BaseJsonApiMapper> { JsonApiMapperImpl(get()) }
    single<BaseJsonRestMapper> { JsonRestMapperImpl(get()) }
}

val localJsonMapperModule = module {
    single<BaseLocalJsonMapper> { LocalJsonMapperImpl(get()) }
}

val cacheModule = module {
    // One instance of each cache is shared by every class that injects it, so cached lists are
    // seen across repositories.
    single { AnimalListCache() }
    single { EndangermentStatusListCache() }
    single { LocationListCache() }
    single { SightingMetadataListCache() }
    single { FavoriteGroupListCache() }
}

val utilsModule = module {
    single<BaseThreadUtil> { ThreadUtil() }
}

val serializationModule = module {
    // MoshiFactory needs a DeviceManager, so deviceModule must be loaded with this module;
    // dataModules includes both.
    single<MoshiFactory> { MoshiFactory(get() as DeviceManager) }
    // Binds the Moshi instance held by the single MoshiFactory, so every consumer of Moshi gets
    // that same instance.
    single { get<MoshiFactory>().moshi }
    single<ApiClientFactory> { ApiClientFactoryImpl(get()) }
}

val threadingModule = module {
    // This BaseThreadUtil definition is the one dataModules pulls in, because utilsModule is not
    // in its includes list.
    single<BaseThreadUtil> { ThreadUtil() }
}

/**
 * Definitions are resolved lazily, so the order of includes does not affect lookup.
 */
val dataModules = module {
    includes(
        repositoryModule,
        apiModule,
        dataStoreModule,
        httpClientModule,
        fileModule,
        deviceModule,
        restMapperModule,
        dataMapperModule,
        localJsonMapperModule,
        cacheModule,
        serializationModule,
        threadingModule,
    )
}
