/*
 * Koin definition that builds a SearchPresenterImpl from the scope's View, AnimalViewMapper and
 * PlaceViewMapper. ParametersHolder values are never read, so anything passed at lookup has no
 * effect.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SearchPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SearchPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Argument order follows the constructor: view, then animal mapper, then place mapper.
        return SearchPresenterImpl(
                scope.get<SearchPresenter.View>(),
                scope.get<AnimalViewMapper>(),
                scope.get<PlaceViewMapper>()
        )
    }
}
