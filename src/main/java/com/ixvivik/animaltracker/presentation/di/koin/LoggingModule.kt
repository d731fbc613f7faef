package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.logging.LogbackConfiguration
import com.ixvivik.animaltracker.presentation.ApplicationLoggingSetup
import com.ixvivik.animaltracker.presentation.logging.AnimalTrackerLogSystemIdentifierProvider
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import timber.log.Timber

val loggingModule = module {
    // The tree comes from the provider's provide call; its one argument is resolved by Koin, so
    // that type must be registered.
    single<Timber.Tree> { get<AnimalTrackerLogSystemIdentifierProvider>().provide(get()) }
    singleOf(::AnimalTrackerLogSystemIdentifierProvider) { createdAtStart() }
    singleOf(::LogSettingsDefaultManager) {
        createdAtStart()
    }
    singleOf(::LogbackConfiguration) {
        createdAtStart()
    }
    // Eager creation builds this setup at container start, not on first lookup, so logging is
    // configured before anything runs.
    singleOf(::ApplicationLoggingSetup) { createdAtStart() }
}
