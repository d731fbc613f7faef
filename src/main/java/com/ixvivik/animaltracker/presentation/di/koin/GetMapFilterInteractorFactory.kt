/*
 * Supplies a Koin definition for GetMapFilterInteractor, shaped as a function of scope and
 * parameters so it can be registered as a definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapFilterInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetMapFilterInteractorFactory : Function2<Scope, ParametersHolder, GetMapFilterInteractor> {
    /**
     * Six dependencies are resolved in argument order, each by the type its constructor slot
     * declares. The ParametersHolder is never read, so values passed at injection time have no
     * effect.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetMapFilterInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
