/*
 * Supplies a DeleteFavoriteGroupInteractorImpl wired with an executor, main thread, callback and
 * FavoriteGroupRepository resolved from Koin.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteFavoriteGroupInteractorFactory() :
        (Scope, ParametersHolder) -> DeleteFavoriteGroupInteractorImpl {

    /**
     * Only the scope is used to satisfy dependencies, and each call yields a separate interactor
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteFavoriteGroupInteractorImpl {
        // The order executor, main thread, callback, repository must track the constructor
        // signature, since an edit there silently needs the same change here.
        return DeleteFavoriteGroupInteractorImpl(
                scope.get(Executor::class), scope.get(MainThread::class), scope
                .get(
                        DeleteFavoriteGroupInteractor.Callback::class
                ), scope.get(
                FavoriteGroupRepository::class
        )
        )
    }

}
