/*
 * Koin module wiring logging: one Timber tree plus singletons for the system identifier, log
 * settings, Logback configuration and logging setup, all but the tree built eagerly at startup.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.logging.LogSystemIdentifierProvider
import com.ixvivik.animaltracker.data.logging.LogbackConfiguration
import com.ixvivik.animaltracker.presentation.ApplicationLoggingSetup
import com.ixvivik.animaltracker.presentation.logging.AnimalTrackerLogSystemIdentifierProvider
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import timber.log.Timber

val loggingModule = module {
    // Built from TimberTreeDefinition and, lacking createdAtStart, only created on first lookup.
    single<Timber.Tree>(definition = TimberTreeDefinition)
    // singleOf fills each constructor parameter with get(), so those dependencies must be
    // resolvable from loaded modules.
    singleOf(::AnimalTrackerLogSystemIdentifierProvider) {
        bind<LogSystemIdentifierProvider>()
        createdAtStart()
    }
    // Also bound as LogSettingsManager, so consumers can ask for the interface.
    singleOf(::LogSettingsDefaultManager) {
        bind<LogSettingsManager>()
        createdAtStart()
    }
    singleOf(::LogbackConfiguration) {
        createdAtStart()
    }
    singleOf(::ApplicationLoggingSetup) { createdAtStart() }
}
