/*
 * Builds an ApplyFilterOnAnimalsInteractorImpl as a Koin definition function. Koin calls invoke
 * with the resolving scope, and each dependency is looked up there by type alone; the parameters
 * holder is never read.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnAnimalsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnAnimalsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplyFilterOnAnimalsInteractorFactory : Function2<Scope, ParametersHolder, ApplyFilterOnAnimalsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplyFilterOnAnimalsInteractor {
        // Arguments are positional, so this order must match the constructor's: executor, main
        // thread, callback, then repository.
        return ApplyFilterOnAnimalsInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(ApplyFilterOnAnimalsInteractor.Callback::class, null, null),
            scope.get(Repository::class, null, null))
    }
}
