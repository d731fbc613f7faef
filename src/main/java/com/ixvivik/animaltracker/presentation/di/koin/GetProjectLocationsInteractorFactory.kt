/*
 * Supplies a Koin definition for GetProjectLocationsInteractor, written as a Function2 over scope
 * and injection parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetProjectLocationsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectLocationsInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetProjectLocationsInteractorFactory : Function2<Scope, ParametersHolder, GetProjectLocationsInteractor> {
    /**
     * Five dependencies are resolved one by one, each typed by the constructor slot it fills.
     * Values passed through parameters are ignored. Any unregistered dependency makes this
     * invocation fail with a Koin resolution error.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetProjectLocationsInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
