/*
 * Declares the Koin module that wires the data layer's repository, API and synchronization-queue
 * implementations to the domain or data interfaces that callers request. Each entry builds its
 * implementation through its constructor reference, and Koin fills every constructor parameter by
 * resolving it from the same container. Each bound type then resolves to that one shared instance.
 * This module must be loaded together with whatever modules supply those constructor dependencies.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl
import com.ixvivik.animaltracker.data.net.FavoriteApi
import com.ixvivik.animaltracker.data.net.v1_0.FavoriteApiImpl
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import com.ixvivik.animaltracker.data.net.v3_0.FencesApiImpl
import com.ixvivik.animaltracker.data.net.v3_0.HallOfFameApiImpl
import com.ixvivik.animaltracker.data.net.v3_0.WebLinkApiImpl
import com.ixvivik.animaltracker.data.repository.AppSettingRepositoryImpl
import com.ixvivik.animaltracker.data.repository.FavoriteGroupRepositoryImpl
import com.ixvivik.animaltracker.data.repository.FavoriteRepositoryImpl
import com.ixvivik.animaltracker.data.repository.ManufacturerRepositoryImpl
import com.ixvivik.animaltracker.data.repository.PlaceRepositoryImpl
import com.ixvivik.animaltracker.data.repository.ProjectRepositoryImpl
import com.ixvivik.animaltracker.data.repository.RepositoryImpl
import com.ixvivik.animaltracker.data.repository.TagReportRepositoryImpl
import com.ixvivik.animaltracker.data.repository.UserRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import com.ixvivik.animaltracker.domain.repository.ManufacturerRepository
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.ProjectRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin creates singletons lazily on first request, so entry order does not matter. A constructor
 * dependency with no definition in any loaded module fails when the bean is first resolved, not
 * when the module loads.
 */
val repositoryModule = module {
    // bind adds the interface as a secondary type. Requesting either FavoriteSynchronizationQueue
    // or FavoriteSynchronizationQueueImpl returns the same instance.
    singleOf(::FavoriteSynchronizationQueueImpl) { bind<FavoriteSynchronizationQueue>() }
    singleOf(::FavoriteRepositoryImpl) { bind<FavoriteRepository>() }
    singleOf(::RepositoryImpl) { bind<Repository>() }
    singleOf(::PlaceRepositoryImpl) { bind<PlaceRepository>() }
    singleOf(::TagReportRepositoryImpl) { bind<TagReportRepository>() }
    singleOf(::ProjectRepositoryImpl) { bind<ProjectRepository>() }
    singleOf(::AppSettingRepositoryImpl) { bind<AppSettingRepository>() }
    singleOf(::ManufacturerRepositoryImpl) { bind<ManufacturerRepository>() }
    // UserApi is bound in this repository module, so it is resolvable wherever this module is
    // loaded.
    singleOf(::UserApiImpl) { bind<UserApi>() }
    // Requests for WebLinkRepository are answered by the WebLinkApiImpl singleton, so resolution
    // casts that instance to the repository interface.
    singleOf(::WebLinkApiImpl) { bind<WebLinkRepository>() }
    singleOf(::FavoriteApiImpl) { bind<FavoriteApi>() }
    singleOf(::FavoriteGroupRepositoryImpl) { bind<FavoriteGroupRepository>() }
    // HallOfFameRepository and, on the next line, FencesRepository are also served directly by
    // their API implementations.
    singleOf(::HallOfFameApiImpl) { bind<HallOfFameRepository>() }
    singleOf(::FencesApiImpl) { bind<FencesRepository>() }
    singleOf(::UserRepositoryImpl) { bind<UserRepository>() }
}
