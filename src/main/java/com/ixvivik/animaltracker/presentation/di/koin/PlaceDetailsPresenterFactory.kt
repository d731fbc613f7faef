/*
 * Koin definition that builds a PlaceDetailsPresenterImpl from two scope lookups, the View and a
 * PlaceViewMapper; no ParametersHolder values are read.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaceDetailsPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The View comes first and the mapper second, matching the constructor's positional order.
        return PlaceDetailsPresenterImpl(
                scope.get<PlaceDetailsPresenter.View>(),
                scope.get<PlaceViewMapper>()
        )
    }
}
