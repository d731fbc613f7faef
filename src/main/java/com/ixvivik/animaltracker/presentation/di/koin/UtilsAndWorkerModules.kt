/*
 * Declares two Koin modules: one shares an English PrettyTime and single text-format and
 * web-content helpers, the other shares the two worker factories; Koin fills constructor arguments
 * from registered definitions.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.jobs.DataWorkerFactory
import com.ixvivik.animaltracker.presentation.jobs.AnimaltrackerWorkerFactory
import com.ixvivik.animaltracker.presentation.ui.common.TextFormatHelper
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import java.util.Locale
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.ocpsoft.prettytime.PrettyTime

val utilsModule = module {
    // Fixed to English, so relative-time text ignores the device locale.
    single { PrettyTime(Locale.ENGLISH) }

    singleOf(::TextFormatHelper) { bind<TextFormatHelper>() }
    singleOf(::WebContentLoader) { bind<WebContentLoader>() }
}

val workerModule = module {
    // The bind targets the class's own type, so it adds no extra lookup type.
    singleOf(::DataWorkerFactory) { bind<DataWorkerFactory>() }
    singleOf(::AnimaltrackerWorkerFactory) { bind<AnimaltrackerWorkerFactory>() }
}
