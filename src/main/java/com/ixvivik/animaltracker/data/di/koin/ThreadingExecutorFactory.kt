/*
 * Koin definition for the domain Executor that returns ThreadExecutor.getInstance() and ignores
 * the scope and parameters.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.executor.ThreadExecutor
import com.ixvivik.animaltracker.domain.executor.Executor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreadingExecutorFactory : Function2<Scope, ParametersHolder, Executor> {
    override fun invoke(
        p1: Scope, p2: ParametersHolder
    ): Executor {
        // Binds the data-layer ThreadExecutor behind the domain Executor interface.
        return ThreadExecutor.getInstance()
    }
}
