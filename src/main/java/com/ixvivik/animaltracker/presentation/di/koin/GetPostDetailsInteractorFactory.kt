/*
 * Supplies a Koin definition for GetPostDetailsInteractor, shaped as a function of scope and
 * parameters usable as a definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetPostDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPostDetailsInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetPostDetailsInteractorFactory : Function2<Scope, ParametersHolder, GetPostDetailsInteractor> {
    /**
     * This builds the Impl from four scope lookups typed by their constructor positions and
     * ignores the parameters. A type missing from the scope throws on this call rather than at
     * registration.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetPostDetailsInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
