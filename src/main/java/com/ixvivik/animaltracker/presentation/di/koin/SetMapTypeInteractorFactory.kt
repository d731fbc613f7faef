/*
 * Builds a SetMapTypeInteractorImpl as a Koin definition function. It resolves the executor, main
 * thread, callback and repository from the given scope by type, with no qualifier, and ignores the
 * parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetMapTypeInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapTypeInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetMapTypeInteractorFactory : Function2<Scope, ParametersHolder, SetMapTypeInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMapTypeInteractor {
        // Positional order must match the constructor. The callback type is
        // SetMapTypeInteractor.Callback, so it must be bound in this scope.
        return SetMapTypeInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(SetMapTypeInteractor.Callback::class, null, null),
            scope.get(Repository::class, null, null))
    }
}
