/*
 * Builds a filter-removal interactor for Koin by handing an executor, a main-thread handle, a
 * callback and the general repository from the scope to its implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.RemoveFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.RemoveFilterInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoveFilterInteractorFactory : Function2<Scope, ParametersHolder, RemoveFilterInteractor> {

    /**
     * A new implementation is built on every call, and a missing definition for any requested type
     * makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveFilterInteractor =
        RemoveFilterInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<RemoveFilterInteractor.Callback>(),
            scope.get<Repository>()
        )
}
