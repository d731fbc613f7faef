/*
 * Builds a favourite-state interactor for Koin by fetching an executor, a main-thread handle, a
 * callback and the favourite repository from the scope and passing them to the implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetFavoriteStateInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetFavoriteStateInteractorFactory : Function2<Scope, ParametersHolder, SetFavoriteStateInteractor> {

    /**
     * Each invocation yields a new implementation, and Koin's get throws if any of the four
     * requested types has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetFavoriteStateInteractor =
        SetFavoriteStateInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<SetFavoriteStateInteractor.Callback>(),
            scope.get<FavoriteRepository>()
        )
}
