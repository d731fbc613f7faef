/*
 * Supplies a Koin definition for GetPlaceDetailsInteractor as a Function2 of scope and parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetPlaceDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPlaceDetailsInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetPlaceDetailsInteractorFactory : Function2<Scope, ParametersHolder, GetPlaceDetailsInteractor> {
    /**
     * Four dependencies are resolved in constructor order, each by its inferred type. Changing the
     * Impl constructor's parameter types changes what this resolves without any edit here. The
     * parameters argument is never consulted.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetPlaceDetailsInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
