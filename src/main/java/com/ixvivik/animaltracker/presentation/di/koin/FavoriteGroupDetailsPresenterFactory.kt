/*
 * Supplies Koin with a FavoriteGroupDetailsPresenter, combining the details view and a
 * FavoritesViewMapper resolved from the calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FavoriteGroupDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteGroupDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoritesViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoriteGroupDetailsPresenterFactory : (Scope, ParametersHolder) -> FavoriteGroupDetailsPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FavoriteGroupDetailsPresenter {
        // The mapper here is FavoritesViewMapper, a different type from the
        // FavoriteGroupViewMapper used by the favourite list presenter, so each must be resolvable
        // on its own.
        return FavoriteGroupDetailsPresenterImpl(
            scope.get<FavoriteGroupDetailsPresenter.View>(),
            scope.get<FavoritesViewMapper>()
        )
    }
}
