/*
 * Creates a CreateFavoriteGroupInteractorImpl whose four dependencies all come from the Koin scope
 * passed in.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.CreateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.CreateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateFavoriteGroupInteractorFactory() :
        (Scope, ParametersHolder) -> CreateFavoriteGroupInteractorImpl {

    /**
     * Each invocation constructs a new interactor, so a registered definition decides whether one
     * instance is reused or a fresh one is built per request.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateFavoriteGroupInteractorImpl {
        // The callback is resolved before the repository, in the constructor's order; a missing
        // definition fails at this point, not when the factory is created.
        return CreateFavoriteGroupInteractorImpl(
                scope.get(Executor::class), scope.get(MainThread::class), scope
                .get(
                        CreateFavoriteGroupInteractor.Callback::class
                ), scope.get(
                FavoriteGroupRepository::class
        )
        )
    }

}
