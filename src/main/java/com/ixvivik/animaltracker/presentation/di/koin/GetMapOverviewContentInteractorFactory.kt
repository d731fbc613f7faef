/*
 * Supplies a Koin definition for GetMapOverviewContentInteractor. Its invoke resolves the largest
 * set of dependencies among these factories.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapOverviewContentInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetMapOverviewContentInteractorFactory : Function2<Scope, ParametersHolder, GetMapOverviewContentInteractor> {
    /**
     * All eight constructor arguments come from scope.get(), typed by inference from their
     * positions. Any of them left unregistered makes this call throw. Nothing is taken from the
     * parameters, so callers cannot override a dependency per injection.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetMapOverviewContentInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
