/*
 * Creates an AnimalDetailsPresenterImpl from the View and AnimalViewMapper found in the given Koin
 * scope, and ignores any injection parameters passed in.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnimalDetailsPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // The arguments are positional, and Koin's get throws when no definition for a type can be
        // reached from this scope.
        return AnimalDetailsPresenterImpl(
            scope.get<AnimalDetailsPresenter.View>(AnimalDetailsPresenter.View::class),
            scope.get<AnimalViewMapper>(AnimalViewMapper::class)
        )
    }
}
