/*
 * Builds a logout interactor for Koin by fetching an executor, a main-thread handle, a callback,
 * the general repository and the user repository from the resolving scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.LogoutInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.LogoutInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LogoutInteractorFactory : Function2<Scope, ParametersHolder, LogoutInteractor> {

    /**
     * Each call builds a new implementation, and if any of the five types has no definition in the
     * scope, Koin's get throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutInteractor =
        LogoutInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<LogoutInteractor.Callback>(),
            scope.get<Repository>(),
            scope.get<UserRepository>()
        )
}
