/*
 * Pulls seven modules into the receiving Koin module, so loading that module also loads the
 * modules it includes.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

internal object PresentationModulesLambda : Lambda<Unit>(1), (Module) -> Unit {
    override fun invoke(module: Module) = module.run {
        // includes attaches these as included modules of the receiver.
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
}
