/*
 * Koin module body that registers the threading dependencies as singletons: the Executor and the
 * CoroutineScope, each from its factory object.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module

internal object ThreadingModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The type argument sets the lookup key, so consumers must ask for Executor, not
        // ThreadExecutor.
        module.single<Executor>(definition = ThreadingExecutorFactory)
        module.single<CoroutineScope>(definition = ThreadingCoroutineScopeFactory)
    }
}
