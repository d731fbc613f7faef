/*
 * Supplies a Koin definition for GetManufacturersInteractor, written as a Function2 of scope and
 * parameters rather than an inline lambda.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetManufacturersInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetManufacturersInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetManufacturersInteractorFactory : Function2<Scope, ParametersHolder, GetManufacturersInteractor> {
    /**
     * Each call returns a new Impl holding five dependencies, each resolved by its inferred type.
     * Any passed parameters are unused. If a dependency is missing, Koin throws at this point
     * instead of when the app starts.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetManufacturersInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
