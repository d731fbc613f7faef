/*
 * Supplies a Koin definition for GetMostRecentAnimalsOfSpecieInteractor, written as a function of
 * scope and parameters so it can be registered directly.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetMostRecentAnimalsOfSpecieInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMostRecentAnimalsOfSpecieInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetMostRecentAnimalsOfSpecieInteractorFactory : Function2<Scope, ParametersHolder, GetMostRecentAnimalsOfSpecieInteractor> {
    /**
     * A new Impl is built from four scope lookups, each typed by the constructor slot it fills.
     * Injection-time parameters are ignored. A missing registration surfaces as a Koin resolution
     * error when this runs.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetMostRecentAnimalsOfSpecieInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
