/*
 * Builds a GetLocalFavoritesInteractor that receives both a FavoriteRepository and the general
 * Repository, along with the Executor, MainThread and Callback resolved from the Koin scope that
 * calls it.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetLocalFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetLocalFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetLocalFavoritesInteractorFactory : Function2<Scope, ParametersHolder, GetLocalFavoritesInteractor> {

    /**
     * Five lookups run left to right in the impl's parameter order, with the favorites repository
     * before the general one. A new GetLocalFavoritesInteractorImpl is returned on every call, and
     * Koin throws if any binding is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalFavoritesInteractor =
        GetLocalFavoritesInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetLocalFavoritesInteractor.Callback>(),
            scope.get<FavoriteRepository>(),
            scope.get<Repository>()
        )

}
