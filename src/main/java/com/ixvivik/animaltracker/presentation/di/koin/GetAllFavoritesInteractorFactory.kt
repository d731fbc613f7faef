/*
 * Wires a GetAllFavoritesInteractorImpl with the general Repository and an AppSettingRepository
 * alongside the usual executor, main thread and callback.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAllFavoritesInteractorFactory() :
        (Scope, ParametersHolder) -> GetAllFavoritesInteractorImpl {

    /**
     * Returns a newly constructed interactor per invocation, resolving all five dependencies from
     * the supplied scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllFavoritesInteractorImpl {
        // Callback comes third, then Repository, then AppSettingRepository, matching the
        // constructor's positional order.
        return GetAllFavoritesInteractorImpl(scope.get(Executor::class), scope.get(MainThread::class), scope
                .get(GetAllFavoritesInteractor.Callback::class), scope.get(Repository::class), scope.get(AppSettingRepository::class))
    }

}
