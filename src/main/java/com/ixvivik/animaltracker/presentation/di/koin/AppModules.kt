/*
 * Declares Koin singletons for app-wide services and groups them with the other presentation
 * modules, so starting Koin with presentationModules registers everything at once.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.data.net.connection.NopTrackerTokenValidator
import com.ixvivik.animaltracker.data.net.connection.TokenValidator
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.presentation.ApplicationSetup
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService
import com.ixvivik.animaltracker.presentation.threading.MainThreadImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {

    singleOf(::ApplicationSetup) { bind<ApplicationSetup>() }

    single {
        RepositoryConfiguration.builder()
            .setApp("ANIMAL_TRACKER")
            .build()
    }
    // Requests for TokenValidator resolve to NopTrackerTokenValidator through this binding.
    singleOf(::NopTrackerTokenValidator) { bind<TokenValidator>() }

    // androidContext() needs Koin started with an Android context, and that context is read when
    // this singleton is first resolved.
    single { LocalNotificationService(androidContext()) }

    // A plain String needs a qualifier, so consumers must ask for it with named("database-name").
    single(named("database-name")) { "animaltracker" }

    // Reuses MainThreadImpl's own shared instance instead of constructing a new one.
    single<MainThread> { MainThreadImpl.getInstance() }

}

/**
 * Bundles the presentation-side modules for one load call.
 */
val presentationModules = module {
    includes(
        interactorModule,
        presenterModule,
        loggingModule,
        appModule,
        workerModule,
        utilsModule,
        mapperModule
    )
}
