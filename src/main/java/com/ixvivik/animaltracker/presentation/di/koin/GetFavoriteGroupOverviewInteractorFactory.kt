/*
 * Builds a GetFavoriteGroupOverviewInteractor that is given two data sources, a
 * FavoriteGroupRepository and the general Repository, together with the Executor, MainThread and
 * Callback from the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetFavoriteGroupOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetFavoriteGroupOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetFavoriteGroupOverviewInteractorFactory : Function2<Scope, ParametersHolder, GetFavoriteGroupOverviewInteractor> {

    /**
     * This constructor takes five positional arguments, with the group repository ahead of the
     * general one. Both are distinct types, so each lookup returns whatever the scope binds for
     * that exact type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFavoriteGroupOverviewInteractor =
        GetFavoriteGroupOverviewInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetFavoriteGroupOverviewInteractor.Callback>(),
            scope.get<FavoriteGroupRepository>(),
            scope.get<Repository>()
        )

}
