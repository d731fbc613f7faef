/*
 * Builds an UpdateFavoriteGroupInteractorImpl as a Koin definition function. It resolves five
 * dependencies from the supplied scope by type alone and ignores the parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.UpdateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UpdateFavoriteGroupInteractorFactory : Function2<Scope, ParametersHolder, UpdateFavoriteGroupInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateFavoriteGroupInteractor {
        // FavoriteGroupRepository is passed before the general Repository. Because the arguments
        // are positional, the order must match the constructor, and any type missing from the
        // scope makes scope.get throw.
        return UpdateFavoriteGroupInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(UpdateFavoriteGroupInteractor.Callback::class, null, null),
            scope.get(FavoriteGroupRepository::class, null, null),
            scope.get(Repository::class, null, null))
    }
}
