/*
 * Supplies Koin with a FavoriteListPresenter by passing the list view and a
 * FavoriteGroupViewMapper, both resolved from the calling scope, to FavoriteListPresenterImpl.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FavoriteListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoriteListPresenterFactory : (Scope, ParametersHolder) -> FavoriteListPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FavoriteListPresenter {
        // Arguments are resolved left to right in constructor order, view first.
        return FavoriteListPresenterImpl(
            scope.get<FavoriteListPresenter.View>(),
            scope.get<FavoriteGroupViewMapper>()
        )
    }
}
